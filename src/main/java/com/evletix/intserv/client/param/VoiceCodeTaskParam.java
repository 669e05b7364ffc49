/*
 * Builds the request XML for a voice verification task and reads the reply back into fields,
 * overriding CommonParam's buildXML and parseXML. buildXML turns seven keyed map values into one
 * flat BODY document. parseXML keeps the raw reply, copies BODY/RESULT into result and, when that
 * is "1", copies BODY/ERR_MSG into errMsg.
 */
package com.evletix.intserv.client.param;

import java.io.IOException;
import java.io.StringReader;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * description：语音验证任务类
 */
public class VoiceCodeTaskParam extends CommonParam {
    /**
     * Holds the text of BODY/RESULT from the last parsed reply; it keeps any earlier value, or
     * null, when the reply has no RESULT node or cannot be parsed.
     */
    protected String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public void parseXML(String xml) throws IOException {
        // The raw reply is stored before parsing, so it is kept even when the XML is malformed.
        this.responseXML = xml;
        try {
            // external entities and DTDs in the response are not resolved
            SAXReader reader = new SAXReader();
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Document resultXml = reader.read(new StringReader(xml));
            if (resultXml.selectSingleNode("/BODY/RESULT")!=null){
                this.result = resultXml.selectSingleNode("/BODY/RESULT").getText();
                // Only the exact string "1" leads to reading ERR_MSG; any other result leaves
                // errMsg as it was.
                if (("1").equals(this.result)){
                    this.errMsg = resultXml.selectSingleNode("/BODY/ERR_MSG").getText();
                }
            }
        } catch (DocumentException | SAXException e) {
            // A parse failure is reported by putting the exception's text in errMsg rather than by
            // throwing, so callers learn of it only by checking errMsg.
            this.errMsg = e.toString();
            e.printStackTrace();
        }
    }

    @Override
    public String buildXML(Map paras) throws IOException {

        StringBuffer xmlbf = new StringBuffer();
        xmlbf.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        xmlbf.append("<BODY>");
        // Elements are written in this fixed order; a key missing from the map is written as the
        // text null, because StringBuffer.append(Object) renders null that way.
        xmlbf.append("<TASK_ID>").append(paras.get("TASK_ID")).append("</TASK_ID>");
        xmlbf.append("<CALL_NUMBER>").append(paras.get("CALL_NUMBER")).append("</CALL_NUMBER>");
        xmlbf.append("<POLICY_CODE>").append(paras.get("POLICY_CODE")).append("</POLICY_CODE>");
        xmlbf.append("<CREATE_TIME>").append(paras.get("CREATE_TIME")).append("</CREATE_TIME>");
        xmlbf.append("<AUTH_CODE>").append(paras.get("AUTH_CODE")).append("</AUTH_CODE>");
        xmlbf.append("<EXPIRED_TIME>").append(paras.get("EXPIRED_TIME")).append("</EXPIRED_TIME>");
        xmlbf.append("<FAILURE_TIME>").append(paras.get("FAILURE_TIME")).append("</FAILURE_TIME>");
        xmlbf.append("</BODY>");
        return xmlbf.toString();
    }

}

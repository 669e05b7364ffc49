/*
 * Builds the approve-policy request for one POLICY_ID and reads the policy id, result code and
 * error text from the reply.
 */
package com.evletix.intserv.client.param;

import java.io.IOException;
import java.util.Map;

import org.dom4j.Document;

/**
 * 洗保单生效指令的参数格式转换
 */
public class PolicyEffectParam extends CommonParam {

	protected long policyId;
	protected String returnCode;

	public String buildXML(Map paras) throws IOException {
    	if(paras.get("POLICY_ID")==null)
    		throw new IOException("未找到POLICY_ID参数的值");
    	
		StringBuffer xmlBuff = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		xmlBuff.append("<body><APPROVE_POLICY><POLICY_ID>")
				   .append(escapeXml((String)paras.get("POLICY_ID")))
				   .append("</POLICY_ID>")
				.append("<EMP_ID>0</EMP_ID>")
				.append("</APPROVE_POLICY>")
				.append("</body>");
		return xmlBuff.toString();
	}

	private static String escapeXml(String s) {
		// Returns null for null input, which buildXML never passes because POLICY_ID is checked
		// first.
		if (s == null)
			return null;
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '&') sb.append("&amp;");
			else if (c == '<') sb.append("&lt;");
			else if (c == '>') sb.append("&gt;");
			else sb.append(c);
		}
		return sb.toString();
	}

	public void parseXML(String xml) throws IOException {
		try{
			responseXML = xml;
			Document resultXml = parseXMLText(xml);
			// If POLICY_ID is missing or not numeric, the later reads are skipped: returnCode
			// keeps its old value and errMsg gets the exception text.
			policyId = Long.parseLong(resultXml.selectSingleNode("/body/APPROVE_POLICY/POLICY_ID").getText());
			returnCode = resultXml.selectSingleNode("/body/APPROVE_POLICY/RESULT").getText();
			errMsg = resultXml.selectSingleNode("/body/APPROVE_POLICY/ERR_MSG").getText();
		}catch(Exception e){
			errMsg = e.toString();
		}
	}

	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public long getPolicyId() {
		return policyId;
	}

	public void setPolicyId(long policyId) {
		this.policyId = policyId;
	}
}

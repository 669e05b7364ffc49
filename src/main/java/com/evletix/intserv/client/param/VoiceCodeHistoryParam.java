/*
 * Builds the query XML from five map entries. It reads a reply into errMsg when the reply's
 * ERR_MSG is non-blank, and otherwise into result, taken from the STATUS of one chosen TASK.
 */
package com.evletix.intserv.client.param;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Node;

/**
 * 查询语音转写历史记录
 * 判定逻辑
 * 如果有多条任务历史，则取其时间戳最大的一条来确定是否转写成功
 * 比如一条任务的重新转写，这时候比较的方式为最新的一次转写的值
 * 
 * <?xml version="1.0" encoding="UTF-8"?>
 * <RESPONSE>
 * <ERR_MSG></ERR_MSG>
 * <TASK>
 * <TASK_ID>123456</TASK_ID>
 * <STATUS>Y</STATUS>
 * <HISTORY_IMAGE>...</HISTORY_IMAGE>
 * <INSERT_TIME>2015-07-02 10:00:00</INSERT_TIME>
 * </TASK>
 * </RESPONSE>
 * 
 */
public class VoiceCodeHistoryParam extends CommonParam{

	protected String result;

	public String getResult() {return result;}
	public void setResult(String result) {this.result = result;}

	@Override
	public void parseXML(String xml) throws IOException {
		responseXML = xml;
		try {
			Document document = parseXMLText(xml);
			Element root = document.getRootElement();
			// This local Node hides the inherited errMsg field, so the field is written through
			// this.errMsg below.
			Node errMsg = root.element("ERR_MSG");
			if(errMsg==null||"".equals(errMsg.getStringValue().trim())){
				List<Element> list = root.elements("TASK");
				Element element = null;
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				for(int i=0;i<list.size();i++){
					// A TASK without INSERT_TIME gives null here and a NullPointerException that
					// neither catch clause handles.
					Element nextElement = list.get(i).element("INSERT_TIME");
					// The first task seeds the comparison, so its own difference is 0. Only a
					// strictly later time replaces the choice, so equal times keep the earlier
					// task: 10:00:00 then 10:05:00 gives a difference of 300000 ms and selects the
					// second.
					if(element==null) element = nextElement;
					long l = sdf.parse(nextElement.getStringValue()).getTime()
							-sdf.parse(element.getStringValue()).getTime();
					if(l>0) element = nextElement;
				}
				// With no TASK elements, result is left unchanged, which is null on a fresh
				// object.
				if(element!=null)
					result = element.getParent().element("STATUS").getStringValue();
			}else{
				this.errMsg = errMsg.getStringValue().trim();
			}
		} catch (DocumentException e) {
			e.printStackTrace();
			this.errMsg = e.toString();
		} catch (ParseException e) {
			e.printStackTrace();
			this.errMsg = e.toString();
		}

	}

	@Override
	public String buildXML(Map paras) throws IOException {
		StringBuffer xmlbf = new StringBuffer()
				.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
				.append("<BODY>")
				.append("<TASK_ID>")
				.append(escapeXml(String.valueOf(paras.get("TASK_ID"))))
				.append("</TASK_ID>")
				.append("<CALL_NUMBER>")
				.append(escapeXml(String.valueOf(paras.get("CALL_NUMBER"))))
				.append("</CALL_NUMBER>")
				.append("<STATUS>")
				.append(escapeXml(String.valueOf(paras.get("STATUS"))))
				.append("</STATUS>")
				.append("<PAGE_NO>")
				.append(escapeXml(String.valueOf(paras.get("PAGE_NO"))))
				.append("</PAGE_NO>")
				.append("<PAGE_NUMBER>")
				.append(escapeXml(String.valueOf(paras.get("PAGE_NUMBER"))))
				.append("</PAGE_NUMBER>")
				.append("</BODY>");
		return xmlbf.toString();
	}

	private static String escapeXml(String s) {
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
}

/*
 * Turns a send code and an array of scanned pages into one Base64-encoded POLICY_IMAGE element per
 * page, and reads per-page results from the reply. buildXML stores imageData and pageCount on the
 * object. parseXML folds the page results into a single result flag and keeps the failing page's
 * details in seqNum and errMsg.
 */
package com.evletix.intserv.client.param;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;

import java.util.Base64;

/**
 * 插入保单扫描件的参数格式转换
 */
public class PolicyImageParam extends CommonParam {

	protected String sendCode;
	protected ByteArrayOutputStream[] imageData;
	protected int pageCount;
	protected String imageTypeId;
	
	protected String result;
	protected String seqNum;
	
	public String buildXML(Map paras) throws IOException {
    	if(paras.get("SEND_CODE")==null)
    		throw new IOException("未找到参数:投保单号的值");
    	if(paras.get("IMAGE")==null)
    		throw new IOException("未找到IMAGE参数的值");
    	// IMAGE must hold a ByteArrayOutputStream array, or the cast throws ClassCastException.
    	imageData = (ByteArrayOutputStream[])paras.get("IMAGE");
    	if(paras.get("PAGE_COUNT")==null)
    		throw new IOException("未找到影像页数参数的值");
    	// A non-numeric PAGE_COUNT throws NumberFormatException, which is unchecked and not
    	// wrapped in IOException.
    	pageCount = Integer.parseInt((String)paras.get("PAGE_COUNT"));
    	if(paras.get("IMAGE_TYPE")==null)
    		throw new IOException("未找到IMAGE_TYPE参数的值");
    	// The page count must equal the number of streams: PAGE_COUNT "3" with two streams fails
    	// with a message quoting 3 and 2.
    	if(imageData.length != (pageCount)){
    		throw new IOException(new StringBuffer("影像页数(")
								    		.append(pageCount)
								    		.append(")与影像数据数量(")
								    		.append(imageData.length)
								    		.append(")不匹配").toString());
    	}
		
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>";
		for(int i=0;i<pageCount;i++){
			StringBuffer xmlBuff = new StringBuffer();
			xmlBuff.append("<POLICY_IMAGE>")
						   .append("<SEND_CODE>")
						   .append(escapeXml((String)paras.get("SEND_CODE")))
						   .append("</SEND_CODE>")
				   .append("<IMAGE>")
						   .append(image2Str(imageData[i]))
						   .append("</IMAGE>")
				   .append("<SEQ_NUM>")
				   		   .append((i+1))			//影像页序号
				   		   .append("</SEQ_NUM>")
				   .append("<IMAGE_TYPE_ID>")
				    	   .append(escapeXml((String)paras.get("IMAGE_TYPE")))
				   	   	   .append("</IMAGE_TYPE_ID>")
				   .append("</POLICY_IMAGE>");
			xml += xmlBuff.toString();
		}
		xml += "</body>";
		return xml;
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

	private String image2Str(ByteArrayOutputStream data){
		String s;
		if(data == null){
			s = null;
		}else{
			// MIME encoding breaks the Base64 text into lines of at most 76 characters, joined by
			// a bare newline instead of CRLF.
			Base64.Encoder encoder = Base64.getMimeEncoder(76, "\n".getBytes());
			s = encoder.encodeToString(data.toByteArray());
		}
		return s;
	}
	
	public void parseXML(String xml) throws IOException {
		try{
			responseXML = xml;
			Document resultXml = parseXMLText(xml);
			
			//检验返回结果，如果有一个扫描件失败则结果为0.
			result = "1";
			List images = resultXml.selectNodes("/body/POLICY_IMAGE");
			for(int i=0;i<images.size();i++){
				Element image = (Element)images.get(i);
				// sendCode ends up holding the last page's value.
				sendCode = image.element("SEND_CODE").getText();
				String resultText = image.element("RESULT").getText();
				if("0".equals(resultText)){
					result = resultText;
					// When several pages fail, the last one's SEQ_NUM and ERR_MSG win.
					seqNum = image.element("SEQ_NUM").getText();
					errMsg = image.element("ERR_MSG").getText();
				}
			}
		}catch(Exception e){
			errMsg = e.toString();
		}
	}

	public String getImageTypeId() {
		return imageTypeId;
	}

	public void setImageTypeId(String imageTypeId) {
		this.imageTypeId = imageTypeId;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getSendCode() {
		return sendCode;
	}

	public void setSendCode(String sendCode) {
		this.sendCode = sendCode;
	}

	public int getPageCount() {
		return pageCount;
	}

	public String getSeqNum() {
		return seqNum;
	}
}

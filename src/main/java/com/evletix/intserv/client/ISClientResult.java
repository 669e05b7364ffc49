/*
 * Holds the outcome of a service call and moves it to and from XML with dom4j. toXml always writes
 * seven child elements under clientBody, leaving absent values empty. loadFromXml reads those same
 * seven elements into a new object. The no-argument constructor marks success; the String one
 * marks a failure and stores its message.
 */
package com.evletix.intserv.client;

import java.io.StringReader;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class ISClientResult {
	
	/**
	 * 成功
	 */
	private boolean result;
	
	/**
	 * 错误信息
	 */
	private String errMessage ;
	
	/**
	 * 保单号
	 */
	private String policyNo ; 
	
	/**
	 * 保费
	 */
	private Double policyFee ; 
	
	/**
	 * xml标记
	 */
	private String tag ;

	/**
	 * 其他信息
	 */
	private String extraMessage ; 
	
	private Long  corePolicyId;
	
	public Long getCorePolicyId() {
		return corePolicyId;
	}


	public void setCorePolicyId(Long corePolicyId) {
		this.corePolicyId = corePolicyId;
	}


	public ISClientResult(){
		this.result = true;
	}
	
	public ISClientResult(String errMessage){
		this.result = false;
		this.setErrMessage(errMessage);
	}
	
	public String toXml() { 
		Document document = DocumentHelper.createDocument(); 
		Element root 		= document.addElement("clientBody"); 
		
		Element Eresult 		= root.addElement("result");
		// Writes "true" or "false". loadFromXml treats any text other than a case-insensitive
		// "true" as false.
		Eresult.setText(new StringBuffer(String.valueOf(this.getResult())).toString());
		
		Element tag = root.addElement("tag");
		if(this.getTag()!=null){
			tag.setText(this.getTag());
		}
		
		Element EerrMessage 		= root.addElement("errMessage");
		if(this.getErrMessage()!=null){
			EerrMessage.setText(this.getErrMessage());
		}
		
		Element EpolicyNo 		= root.addElement("policyNo");
		if(this.getPolicyNo()!=null){
			EpolicyNo.setText(this.getPolicyNo());
		}
		
		Element corePolicyId = root.addElement("corePolicyId");
		if(this.getCorePolicyId()!=null){
			corePolicyId.setText(this.getCorePolicyId().toString());
		}
		
		Element EpolicyFee = root.addElement("policyFee");
		if(this.getPolicyFee()!=null){
			// Uses the Double text form, so 12.5 becomes "12.5", which new Double in loadFromXml
			// parses back to the same value.
			EpolicyFee.setText(new StringBuffer().append(this.getPolicyFee()).toString());
		}
		
		Element extraMsg = root.addElement("extraMessage");
		if(this.getExtraMessage()!=null){
			extraMsg.setText(new StringBuffer(String.valueOf(this.getExtraMessage())).toString());
		}
		
		return document.asXML();
		}
	
	public String getTag() {
		return tag;
	}


	public void setTag(String tag) {
		this.tag = tag;
	}


	/**
	 * An instance method that ignores this object's fields and returns a new result. Only
	 * DocumentException is caught, so a missing child element, or fee or id text that is not a
	 * number, throws out of this method.
	 */
	public ISClientResult loadFromXml(String xml) { 
		ISClientResult isResult;
		
		try {        
			SAXReader reader = new SAXReader();
			// 不解析外部实体
			reader.setEntityResolver(new EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) {
					// Each external entity is replaced by empty input, so reading never opens the
					// referenced system identifier.
					return new InputSource(new StringReader(""));
				}
			});
			Document document = reader.read(new StringReader(xml)); 
			Element rootElement 	= document.getRootElement(); 
			Element result 	= rootElement.element("result"); 
			Element tag 	= rootElement.element("tag"); 
			Element errMessage 	= rootElement.element("errMessage"); 
			Element policyNo 		= rootElement.element("policyNo");    
			Element policyFee 		= rootElement.element("policyFee");    
			Element corePolicyId 		= rootElement.element("corePolicyId");    
			Element extraMessage 		= rootElement.element("extraMessage");    
			isResult=new ISClientResult();
			isResult.setResult(new Boolean(result.getText()).booleanValue());
			isResult.setTag(tag.getText());
			// getText returns an empty string for an empty element, so a null errMessage written
			// by toXml comes back as "", not null.
			isResult.setErrMessage(errMessage.getText());
			isResult.setPolicyNo(policyNo.getText());
			isResult.setExtraMessage(extraMessage.getText());
			
			// Empty numeric elements leave policyFee and corePolicyId null, which keeps those two
			// fields unchanged through a round trip.
			if(policyFee.getText()!=null&&!"".equals(policyFee.getText())){
				isResult.setPolicyFee( new Double(policyFee.getText()) );
			}
			if(corePolicyId.getText()!=null&&!"".equals(corePolicyId.getText()))
			isResult.setCorePolicyId( Long.valueOf(corePolicyId.getText()) ); 
		
		} catch (DocumentException e) {  
			// The failure result carries the raw input and has its tag set to "parse".
			isResult = new ISClientResult("无效的xml内容："+xml);
			isResult.setTag("parse");
		} 
		return isResult;
	}
	
	
	public boolean getResult() {
		return result;
	}
	public void setResult(boolean result) {
		this.result = result;
	}

	public String getErrMessage() {
		return errMessage;
	}

	public void setErrMessage(String errMessage) {
		this.errMessage = errMessage;
	}
	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public Double getPolicyFee() {
		return policyFee;
	}

	public void setPolicyFee(Double policyFee) {
		this.policyFee = policyFee;
	}
	public String getExtraMessage() {
		return extraMessage;
	}

	public void setExtraMessage(String extraMessage) {
		this.extraMessage = extraMessage;
	}

}

/*
 * Builds the fee-query request for one POLICY_ID and reads the policy id and fee amount from the
 * reply into this object.
 */
package com.evletix.intserv.client.param;

import java.io.IOException;
import java.util.Map;

import org.dom4j.Document;

/**
 * 根据POSR系统的保单ID查询保单的费用金额
 */
public class PolicyFeeQueryParam extends CommonParam {
	protected long policyId;
	protected double feeAmount; // 收费金额

	public String buildXML(Map paras) throws IOException {
		if (paras.get("POLICY_ID") == null)
			throw new IOException("未找到POLICY_ID参数的值");

		StringBuffer xmlBuff = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		xmlBuff.append("<body><POLICY_FEE>")
				.append("<POLICY_ID>")
				.append(escapeXml((String) paras.get("POLICY_ID")))
				.append("</POLICY_ID>")
				.append("</POLICY_FEE>").append("</body>");
		return xmlBuff.toString();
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

	public void parseXML(String xml) throws IOException {
		try {
			responseXML = xml;
			Document resultXml = parseXMLText(xml);
			// A missing POLICY_ID node throws NullPointerException and a non-numeric one throws
			// NumberFormatException; both end up in errMsg.
			policyId = Long.parseLong(resultXml.selectSingleNode("/body/POLICY_FEE/POLICY_ID").getText());
			// A missing FEE_AMOUNT is reported through errMsg and leaves feeAmount at 0.0 on a
			// fresh object. On success errMsg is not assigned, so it stays null unless it was set
			// earlier.
			if (resultXml.selectSingleNode("/body/POLICY_FEE/FEE_AMOUNT") == null)
				errMsg = "未找到 FEE_AMOUNT 节点";
			else
				feeAmount = Double.parseDouble(resultXml.selectSingleNode("/body/POLICY_FEE/FEE_AMOUNT").getText());
		} catch (Exception e) {
			errMsg = e.toString();
		}
	}

	public double getFeeAmount() {
		return feeAmount;
	}

	public void setFeeAmount(double feeAmount) {
		this.feeAmount = feeAmount;
	}

	public long getPolicyId() {
		return policyId;
	}

	public void setPolicyId(long policyId) {
		this.policyId = policyId;
	}

}

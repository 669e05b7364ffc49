/*
 * Builds the fee-settlement request from a map of string values and reads the policy and fee ids
 * from the reply. buildXML writes a FEE_SUM block and one POLICY_FEE detail. parseXML fills
 * policyId, feeId and errMsg, and turns any failure into errMsg text instead of throwing.
 */
package com.evletix.intserv.client.param;

import java.io.IOException;
import java.util.Map;

import org.dom4j.Document;

public class DetailFeeSettlementParam extends CommonParam {
	protected long policyId;
	protected long feeId;

	public DetailFeeSettlementParam() {
	}

	public String buildXML(Map paras) throws IOException {
		// Each listed key must be present or an IOException names it. BATCH_ID is not checked;
		// when absent it is written as an empty element, because escapeXml maps null to an empty
		// string.
		if (paras.get("POLICY_ID") == null)
			throw new IOException("未找到POLICY_ID参数的值");
		if (paras.get("COUNT") == null)
			throw new IOException("未找到COUNT参数的值");
		if (paras.get("SETM_AMT") == null)
			throw new IOException("未找到SETM_AMT参数的值");
		if (paras.get("COUNT") == null)
			throw new IOException("未找到COUNT参数的值");
		if (paras.get("TX_ACC") == null)
			throw new IOException("未找到TX_ACC参数的值");
		if (paras.get("TX_BANK") == null)
			throw new IOException("未找到TX_BANK参数的值");
		if (paras.get("ACT_DATE") == null)
			throw new IOException("未找到ACT_DATE参数的值");
		if (paras.get("ACT_TIME") == null)
			throw new IOException("未找到ACT_TIME参数的值");
		if (paras.get("SETM_AMT") == null)
			throw new IOException("未找到SETM_AMT参数的值");
		if (paras.get("TRAN_COMM") == null)
			throw new IOException("未找到TRAN_COMM参数的值");
		if (paras.get("FEE_TYPE") == null)
			throw new IOException("未找到FEE_TYPE参数的值");
		if (paras.get("PAY_MODE") == null)
			throw new IOException("未找到PAY_MODE参数的值");
		if (paras.get("PAY_WAY") == null)
			throw new IOException("未找到PAY_WAY参数的值");

		StringBuffer xmlBuff = new StringBuffer(
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?><BODY><FEE_SUM><COUNT>");
		// COUNT, SETM_AMT and TRAN_COMM fill the summary, and SETM_AMT and TRAN_COMM are repeated
		// in the detail. POLICY_ID is written as FIELD_1. Each value must be a String or the cast
		// throws ClassCastException.
		xmlBuff.append(escapeXml((String) paras.get("COUNT"))).append("</COUNT>")
				.append("<SETM_AMT>").append(escapeXml((String) paras.get("SETM_AMT")))
				.append("</SETM_AMT>").append("<TRAN_COMM>")
				.append(escapeXml((String) paras.get("TRAN_COMM")))
				.append("</TRAN_COMM>").append("</FEE_SUM><FEE_DETAILS>")
				.append("<POLICY_FEE>").append("<TX_ACC>")
				.append(escapeXml((String) paras.get("TX_ACC"))).append("</TX_ACC>")
				.append("<TX_BANK>").append(escapeXml((String) paras.get("TX_BANK")))
				.append("</TX_BANK>").append("<ACT_DATE>")
				.append(escapeXml((String) paras.get("ACT_DATE"))).append("</ACT_DATE>")
				.append("<ACT_TIME>").append(escapeXml((String) paras.get("ACT_TIME")))
				.append("</ACT_TIME>").append("<SETM_AMT>")
				.append(escapeXml((String) paras.get("SETM_AMT"))).append("</SETM_AMT>")
				.append("<TRAN_COMM>").append(escapeXml((String) paras.get("TRAN_COMM")))
				.append("</TRAN_COMM>").append("<FIELD_1>")
				.append(escapeXml((String) paras.get("POLICY_ID"))).append("</FIELD_1>")
				.append("<BATCH_ID>").append(escapeXml((String) paras.get("BATCH_ID")))
				.append("</BATCH_ID>").append("<FEE_TYPE>")
				.append(escapeXml((String) paras.get("FEE_TYPE"))).append("</FEE_TYPE>")
				.append("<PAY_MODE>").append(escapeXml((String) paras.get("PAY_MODE")))
				.append("</PAY_MODE>").append("<PAY_WAY>")
				.append(escapeXml((String) paras.get("PAY_WAY"))).append("</PAY_WAY>")
				.append("</POLICY_FEE>").append("</FEE_DETAILS></BODY>");
		return xmlBuff.toString();
	}

	/**
	 * Only &, < and > are replaced, which is enough for element text because no value is placed in
	 * an attribute.
	 */
	private static String escapeXml(String s) {
		if (s == null)
			return "";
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
			// Reply paths start at a lowercase body root, unlike the BODY root of the request. A
			// missing node makes getText throw NullPointerException, which the catch below
			// handles.
			policyId = Long.parseLong(resultXml.selectSingleNode("/body/POLICY_FEE/POLICY_ID").getText());
			// An empty FEE_ID leaves feeId at its previous value, 0 on a fresh object.
			if(resultXml.selectSingleNode("/body/POLICY_FEE/FEE_ID").getText()!=null
					&& !"".equals(resultXml.selectSingleNode("/body/POLICY_FEE/FEE_ID").getText()))
				feeId = Long.parseLong(resultXml.selectSingleNode("/body/POLICY_FEE/FEE_ID").getText());
			// errMsg takes the ErrMsg element's text without trimming.
			errMsg = resultXml.selectSingleNode("/body/ErrMsg").getText();
		} catch (Exception e) {
			errMsg = e.toString();
		}
	}

	public long getFeeId() {
		return feeId;
	}

	public void setFeeId(long feeId) {
		this.feeId = feeId;
	}

	public long getPolicyId() {
		return policyId;
	}

	public void setPolicyId(long policyId) {
		this.policyId = policyId;
	}

	/**
	 * Parses a sample reply, giving policyId 42983697 and feeId 112394880; nothing is printed.
	 */
	public static void main(String[] args) throws Exception {
		DetailFeeSettlementParam param = new DetailFeeSettlementParam();
		String xml = "<?xml version = '1.0' encoding = 'UTF-8'?><body>   <POLICY_FEE>      <POLICY_ID>42983697</POLICY_ID>      <FEE_ID>112394880</FEE_ID>   </POLICY_FEE>   <ErrMsg>      <![CDATA[ ]]>   </ErrMsg></body>";
		param.parseXML(xml);
	}
}

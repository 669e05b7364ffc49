/*
 * Carries the fields of a payment result and renders them as an XML document with dom4j. toXml
 * writes a BODY root with eight header elements in a fixed order. When the type argument is "2",
 * it adds twelve more, from FEE_TYPE to RESERVED2. Every element is written even when its field is
 * null, so the set of elements depends only on type, never on which setters were called.
 */
package com.evletix.intserv.client;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class EBPPPaymentResult {
	
	/**
	 * Written as ERR_MSG, the first child of BODY.
	 */
	private String errMessage ;
	
	private String payment_id ; 
	
	private String order_number ; 
	
	private String response_code ; 
	
	private String response_desc ; 
	
	private String bank_code ; 
	
	private String trans_date ; 
	
	private String trans_time ; 
	
	private String fee_type ; 
	
	private String pay_way ; 
	
	private String busi_type ; 
	
	private String bank_account ; 
	
	/**
	 * The only primitive field: it defaults to 0 and is always written as text, unlike the String
	 * fields, which may be left empty.
	 */
	private int account_type ; 
	
	private String holder_name ; 
	
	private String holder_certi_type ; 
	
	private String holder_certi_code ; 
	
	/**
	 * Kept as text and copied verbatim into TRANS_AMT; no number formatting is applied.
	 */
	private String trans_amt ; 
	
	private String cur_type ; 
	
	private String reserved1 ; 
	
	private String reserved2 ; 
	
	/**
	 * type must not be null, since type.equals is called on it. Any value other than "2", such as
	 * "1", yields only the eight header elements.
	 */
	public String toXml(String type) { 
		Document document = DocumentHelper.createDocument(); 
		Element root 		= document.addElement("BODY"); 
		Element EerrMessage 		= root.addElement("ERR_MSG");
		// A null field leaves the element empty, and dom4j writes it as a self-closing tag such as
		// <ERR_MSG/>.
		if(this.getErrMessage()!=null){
			EerrMessage.setText(this.getErrMessage());
		}
		// Element order follows the order of the addElement calls, so moving these blocks changes
		// the order of the output.
		Element paymentid 		= root.addElement("PAYMENT_ID");
		if(this.getPayment_id()!=null){
			paymentid.setText(this.getPayment_id());
		}
		Element odernumber 		= root.addElement("ORDER_NUMBER");
		if(this.getOrder_number()!=null){
			odernumber.setText(this.getOrder_number());
		}
		Element responsecode 		= root.addElement("RESPONSE_CODE");
		if(this.getResponse_code()!=null){
			responsecode.setText(this.getResponse_code());
		}
		Element responsedesc 		= root.addElement("RESPONSE_DESC");
		if(this.getResponse_desc()!=null){
			responsedesc.setText(this.getResponse_desc());
		}
		Element bankcode 		= root.addElement("BANK_CODE");
		if(this.getBank_code()!=null){
			bankcode.setText(this.getBank_code());
		}
		Element transdate 		= root.addElement("TRANS_DATE");
		if(this.getTrans_date()!=null){
			transdate.setText(this.getTrans_date());
		}
		// TRANS_TIME is the last header element; the extended block starts right after it.
		Element transtime 		= root.addElement("TRANS_TIME");
		if(this.getTrans_time()!=null){
			transtime.setText(this.getTrans_time());
		}
		
		// Only the exact literal "2" selects the extended block; the comparison is exact, so " 2"
		// with a space does not match.
		if(type.equals("2")){
			Element feetype 		= root.addElement("FEE_TYPE");
			if(this.getFee_type()!=null){
				feetype.setText(this.getFee_type());
			}
			Element payway 		= root.addElement("PAY_WAY");
			if(this.getPay_way()!=null){
				payway.setText(this.getPay_way());
			}
			Element busitype 		= root.addElement("BUSI_TYPE");
			if(this.getBusi_type()!=null){
				busitype.setText(this.getBusi_type());
			}
			Element bankaccount 		= root.addElement("BANK_ACCOUNT");
			if(this.getBank_account()!=null){
				bankaccount.setText(this.getBank_account());
			}
			Element accounttype 		= root.addElement("ACCOUNT_TYPE");
			// String.valueOf on the int gives "0" for an unset account type, so ACCOUNT_TYPE is
			// never empty.
			accounttype.setText(String.valueOf(this.getAccount_type()));
			
			Element holdername 		= root.addElement("HOLDER_NAME");
			if(this.getHolder_name()!=null){
				holdername.setText(this.getHolder_name());
			}
			Element holdercertitype 		= root.addElement("HOLDER_CERTI_TYPE");
			if(this.getHolder_certi_type()!=null){
				holdercertitype.setText(this.getHolder_certi_type());
			}
			Element holdercerticode 		= root.addElement("HOLDER_CERTI_CODE");
			if(this.getHolder_certi_code()!=null){
				holdercerticode.setText(this.getHolder_certi_code());
			}
			Element transamt 		= root.addElement("TRANS_AMT");
			if(this.getTrans_amt()!=null){
				transamt.setText(this.getTrans_amt());
			}
			Element curtype 		= root.addElement("CUR_TYPE");
			if(this.getCur_type()!=null){
				curtype.setText(this.getCur_type());
			}
			Element reservedone 		= root.addElement("RESERVED1");
			if(this.getReserved1()!=null){
				reservedone.setText(this.getReserved1());
			}
			Element reservedtwo 		= root.addElement("RESERVED2");
			if(this.getReserved2()!=null){
				reservedtwo.setText(this.getReserved2());
			}
			
		}
		
		// asXML serializes the whole document, including the XML declaration that dom4j writes
		// before BODY.
		return document.asXML();
	}

	/**
	 * The getter and setter pairs below are plain field access. toXml reads only through the
	 * getters, so a subclass that overrides them changes the XML.
	 */
	public String getOrder_number() {
		return order_number;
	}
	public void setOrder_number(String order_number) {
		this.order_number = order_number;
	}
	public String getResponse_code() {
		return response_code;
	}
	public void setResponse_code(String response_code) {
		this.response_code = response_code;
	}
	public String getResponse_desc() {
		return response_desc;
	}
	public void setResponse_desc(String response_desc) {
		this.response_desc = response_desc;
	}
	public String getPayment_id() {
		return payment_id;
	}
	public void setPayment_id(String payment_id) {
		this.payment_id = payment_id;
	}
	public String getTrans_date() {
		return trans_date;
	}
	public void setTrans_date(String trans_date) {
		this.trans_date = trans_date;
	}
	public String getTrans_time() {
		return trans_time;
	}
	public void setTrans_time(String trans_time) {
		this.trans_time = trans_time;
	}
	public String getFee_type() {
		return fee_type;
	}
	public void setFee_type(String fee_type) {
		this.fee_type = fee_type;
	}
	public String getPay_way() {
		return pay_way;
	}
	public void setPay_way(String pay_way) {
		this.pay_way = pay_way;
	}
	public String getBusi_type() {
		return busi_type;
	}
	public void setBusi_type(String busi_type) {
		this.busi_type = busi_type;
	}
	public String getBank_account() {
		return bank_account;
	}
	public void setBank_account(String bank_account) {
		this.bank_account = bank_account;
	}
	public String getBank_code() {
		return bank_code;
	}
	public void setBank_code(String bank_code) {
		this.bank_code = bank_code;
	}
	public int getAccount_type() {
		return account_type;
	}
	public void setAccount_type(int account_type) {
		this.account_type = account_type;
	}
	public String getHolder_name() {
		return holder_name;
	}
	public void setHolder_name(String holder_name) {
		this.holder_name = holder_name;
	}
	public String getHolder_certi_type() {
		return holder_certi_type;
	}
	public void setHolder_certi_type(String holder_certi_type) {
		this.holder_certi_type = holder_certi_type;
	}
	public String getHolder_certi_code() {
		return holder_certi_code;
	}
	public void setHolder_certi_code(String holder_certi_code) {
		this.holder_certi_code = holder_certi_code;
	}
	public String getTrans_amt() {
		return trans_amt;
	}
	public void setTrans_amt(String trans_amt) {
		this.trans_amt = trans_amt;
	}
	public String getCur_type() {
		return cur_type;
	}
	public void setCur_type(String cur_type) {
		this.cur_type = cur_type;
	}
	public String getReserved1() {
		return reserved1;
	}
	public void setReserved1(String reserved1) {
		this.reserved1 = reserved1;
	}
	public String getReserved2() {
		return reserved2;
	}
	public void setReserved2(String reserved2) {
		this.reserved2 = reserved2;
	}
	/**
	 * Read by toXml for ERR_MSG whatever the type argument is.
	 */
	public String getErrMessage() {
		return errMessage;
	}


	public void setErrMessage(String errMessage) {
		this.errMessage = errMessage;
	}

}

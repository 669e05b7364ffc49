/*
 * Request body that carries a policy, a compose code and a list of plan pads, and inherits the
 * apply code and apply id from XmlRequest. The getters and setters store and return references as
 * given, with no checks, so each field stays null until it is set. The main method builds one
 * filled request from two sample XML strings through XstreamTool and prints its XML form, which
 * shows how the three fields and the two inherited values are assembled before a request is
 * serialized.
 */
package com.evletix.intserv.insu.ipad.model.product;

import com.evletix.einsu.util.XstreamTool;
import com.evletix.intserv.insu.domain.PlanPad;
import com.evletix.intserv.insu.domain.PolicyInfo;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

import java.util.ArrayList;
import java.util.List;

public class PlanListRequest extends XmlRequest{
    private PolicyInfo policyInfo;
    private String composeCode;
    /**
     * Raw List with no declared element type; main fills it with PlanPad objects, and readers must
     * cast each element.
     */
    private List planPads;
	public PolicyInfo getPolicyInfo() {
		return policyInfo;
	}
	public void setPolicyInfo(PolicyInfo policyInfo) {
		this.policyInfo = policyInfo;
	}

	public List getPlanPads() {
		return planPads;
	}
	public void setPlanPads(List planPads) {
		this.planPads = planPads;
	}
	public String getComposeCode() {
		return composeCode;
	}
	public void setComposeCode(String composeCode) {
		this.composeCode = composeCode;
	}
	/**
	 * Hand-run sample that parses the plan pad and policy XML, wraps the single plan pad in a
	 * list, sets all five values and prints the serialized request to standard out.
	 */
	public static void main(String args[]){
    	// XML for one PlanPad whose elements are named by fully qualified class name; its
    	// productFactors mix factors holding one value in sFactorRange with factors listing
    	// options in rangeItem, some options naming a parentFactor.
    	String ss = "<com.evletix.intserv.insu.domain.PlanPad><insuranceNum>0.0</insuranceNum><parentPlanSeq>0</parentPlanSeq><planId>1092</planId><planSeq>0</planSeq><productCode>1092</productCode><productFactors><com.evletix.intserv.insu.domain.ProductFactor><factorID>7</factorID><rangeItem/><sFactorRange><code>10000.0</code></sFactorRange></com.evletix.intserv.insu.domain.ProductFactor><com.evletix.intserv.insu.domain.ProductFactor><factorID>5</factorID><rangeItem><com.evletix.intserv.insu.domain.FactorRange><code>year</code><desc>年缴</desc></com.evletix.intserv.insu.domain.FactorRange></rangeItem><sFactorRange/></com.evletix.intserv.insu.domain.ProductFactor><com.evletix.intserv.insu.domain.ProductFactor><factorID>6</factorID><rangeItem><com.evletix.intserv.insu.domain.FactorRange><code>term_5</code><desc>5年期</desc><parentFactor>year</parentFactor></com.evletix.intserv.insu.domain.FactorRange><com.evletix.intserv.insu.domain.FactorRange><code>term_10</code><desc>10年期</desc><parentFactor>year</parentFactor></com.evletix.intserv.insu.domain.FactorRange><com.evletix.intserv.insu.domain.FactorRange><code>term_20</code><desc>20年期</desc><parentFactor>year</parentFactor></com.evletix.intserv.insu.domain.FactorRange></rangeItem><sFactorRange/></com.evletix.intserv.insu.domain.ProductFactor><com.evletix.intserv.insu.domain.ProductFactor><factorID>4</factorID><rangeItem><com.evletix.intserv.insu.domain.FactorRange><code>to_70</code><desc>保至70岁</desc></com.evletix.intserv.insu.domain.FactorRange></rangeItem><sFactorRange/></com.evletix.intserv.insu.domain.ProductFactor><com.evletix.intserv.insu.domain.ProductFactor><factorID>9</factorID><rangeItem/><sFactorRange><code>1</code></sFactorRange></com.evletix.intserv.insu.domain.ProductFactor></productFactors><productName>太平福康安心两全保险</productName></com.evletix.intserv.insu.domain.PlanPad>";
    	// The cast assumes the string's root element maps to PlanPad; a different root would throw
    	// ClassCastException here.
    	PlanPad planPads = (PlanPad) XstreamTool.toObj(ss);
    	// A one-element list is built because setPlanPads takes a List rather than a single
    	// PlanPad.
    	List list = new ArrayList();
    	list.add(planPads);
    	// XML for a PolicyInfo with insured and holder customer blocks, one beneficiary entry, a
    	// step and a policy id; several elements such as user and accountInfo are left empty.
    	String sd = "<com.evletix.intserv.insu.domain.PolicyInfo><user></user><insuredRelation>5</insuredRelation><customerInsured><feeDetail>uyyyyy</feeDetail><idNo>3232344433333</idNo><addressPost>456789</addressPost><feeProvince>310000</feeProvince><feeCounty>310230</feeCounty><feePost>456789</feePost><corpCountyFullname>   </corpCountyFullname><addressCounty>310230</addressCounty><birthday>1982-06-18</birthday><registeredCity>310200</registeredCity><addressCity>310200</addressCity><userName>小鸭子</userName><mobile>13800000000</mobile><national>中国</national><smoking>0</smoking><idType>2</idType><addressProvince>310000</addressProvince><jobId>180201</jobId><addressCountyFullname>上海市 县 崇明县 uyyyyy</addressCountyFullname><marriage>1</marriage><idValidDate>2013-05-23</idValidDate><job>律师</job><address>uyyyyy</address><registeredCountyFullname>上海市  县</registeredCountyFullname><feeCity>310200</feeCity><gender>M</gender><registeredProvince>310000</registeredProvince></customerInsured><productAssembly></productAssembly><customerHolder><feeDetail>uyyyyy</feeDetail><idNo>3232344433333</idNo><addressPost>456789</addressPost><feeProvince>310000</feeProvince><feeCounty>310230</feeCounty><feePost>456789</feePost><corpCountyFullname>   </corpCountyFullname><addressCounty>310230</addressCounty><birthday>1982-06-18</birthday><registeredCity>310200</registeredCity><addressCity>310200</addressCity><userName>小鸭子</userName><mobile>13800000000</mobile><national>中国</national><smoking>0</smoking><idType>2</idType><addressProvince>310000</addressProvince><jobId>180201</jobId><addressCountyFullname>上海市 县 崇明县 uyyyyy</addressCountyFullname><marriage>1</marriage><idValidDate>2013-05-23</idValidDate><job>律师</job><address>uyyyyy</address><registeredCountyFullname>上海市  县</registeredCountyFullname><feeCity>310200</feeCity><gender>M</gender><registeredProvince>310000</registeredProvince><feeCountyFullname>上海市 县 崇明县 uyyyyy</feeCountyFullname></customerHolder><accountInfo></accountInfo><iSClientResult></iSClientResult><step>1</step><benifit><com.evletix.intserv.insu.domain.Benifit><idType>2</idType><explainText>鱼uj</explainText><idNo>567687087688990</idNo><idValidDate>2018-05-23</idValidDate><ratio>100</ratio><userName>仔仔</userName><gender>F</gender><bithday>2010-05-23</bithday><seq>1</seq><relation>2</relation></com.evletix.intserv.insu.domain.Benifit></benifit><policyCode></policyCode><customerservice></customerservice><policyId>1337757432306466738</policyId></com.evletix.intserv.insu.domain.PolicyInfo>";
    	PolicyInfo policyInfo = new PolicyInfo();
    	// As with the plan pad, the cast requires the root element to map to PolicyInfo.
    	policyInfo = (PolicyInfo) XstreamTool.toObj(sd);
    	
    	PlanListRequest request = new PlanListRequest();
    	request.setPolicyInfo(policyInfo);
    	request.setPlanPads(list);
    	request.setComposeCode("P1092A");
    	// Apply code and id come from setters inherited from XmlRequest; this sample uses ac_026,
    	// while the ProductComposeRequest sample uses ac_024.
    	request.setApplyCode("ac_026");
    	request.setApplyId("1");
    	
    	// Prints the whole request, with the nested policy and plan pad, as XML.
    	System.out.println(XstreamTool.toXml(request));
    	
    }
}

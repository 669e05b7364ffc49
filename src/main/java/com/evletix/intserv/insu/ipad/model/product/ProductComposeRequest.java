/*
 * Request body pairing a compose code with a PolicyInfo, plus the apply code and id inherited from
 * XmlRequest. Its main method fills one request with an empty PolicyInfo and prints the XML that
 * XstreamTool produces for it.
 */
package com.evletix.intserv.insu.ipad.model.product;

import com.evletix.einsu.util.XstreamTool;
import com.evletix.intserv.insu.domain.PolicyInfo;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

public class ProductComposeRequest extends XmlRequest{
    private String composeCode;
    private PolicyInfo policyInfo;
	public String getComposeCode() {
		return composeCode;
	}
	public void setComposeCode(String composeCode) {
		this.composeCode = composeCode;
	}
	public PolicyInfo getPolicyInfo() {
		return policyInfo;
	}
	public void setPolicyInfo(PolicyInfo policyInfo) {
		this.policyInfo = policyInfo;
	}
	
	public static void main(String args[]){
	    ProductComposeRequest request = new ProductComposeRequest();
	    // A freshly constructed PolicyInfo is enough for this sample, so the printed XML shows the
	    // policy with default values.
	    PolicyInfo policyInfo = new PolicyInfo();
	    request.setComposeCode("P1092A");
	    request.setPolicyInfo(policyInfo);
	    request.setApplyCode("ac_024");
	    request.setApplyId("1");
	    
	    System.out.println(XstreamTool.toXml(request));
	};
    
}

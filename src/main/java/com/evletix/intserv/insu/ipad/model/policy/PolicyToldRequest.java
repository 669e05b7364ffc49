package com.evletix.intserv.insu.ipad.model.policy;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

/**
 * 保单告知信息请求
 */

public class PolicyToldRequest extends XmlRequest {

	/**
	 * 保存的id
	 */
	private String policyId;

	/**
	 * 客户类型
	 */
	private String customerType;

	/**
	 * 告知类型1、个人告知2、健康告知3、财产告知4、职业告知5、身故保额6、场景码告知
	 */
	private String noticeType;

	/**
	 * @return the policyId
	 */
	public String getPolicyId() {

		// Null until set. Nothing here ties this id to the customer type or notice type.
		return policyId;
	}

	/**
	 * @param policyId
	 *            policyId
	 */
	public void setPolicyId(String policyId) {

		this.policyId = policyId;
	}

	/**
	 * @return customerType
	 */
	public String getCustomerType() {

		return customerType;
	}

	/**
	 * @param customerType
	 *            customerType
	 */
	public void setCustomerType(String customerType) {

		this.customerType = customerType;
	}

	/**
	 * @return noticeType
	 */
	public String getNoticeType() {

		return noticeType;
	}

	/**
	 * @param noticeType
	 *            noticeType
	 */
	public void setNoticeType(String noticeType) {

		// Stores any string as given. The codes 1 to 6 listed on the field are not enforced, and
		// null is accepted.
		this.noticeType = noticeType;
	}
}

/*
 * Request body naming a product by id and carrying a PlanPad and a flag, on top of the XmlRequest
 * base fields.
 */
package com.evletix.intserv.insu.ipad.model.product;

import com.evletix.intserv.insu.domain.PlanPad;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

public class ProductDefRequest extends XmlRequest{
	private String productId;
	private PlanPad planPad;
	/**
	 * An Integer rather than an int, so it can be null when never set, and unboxing it then would
	 * throw.
	 */
	private Integer isComoseFlag;

	public PlanPad getPlanPad() {
		return planPad;
	}

	public void setPlanPad(PlanPad planPad) {
		this.planPad = planPad;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public Integer getIsComoseFlag() {
		return isComoseFlag;
	}

	public void setIsComoseFlag(Integer isComoseFlag) {
		this.isComoseFlag = isComoseFlag;
	}
	

}

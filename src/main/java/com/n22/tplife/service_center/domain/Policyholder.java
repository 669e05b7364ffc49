/*
 * Serializable holder for a policyholder's identity and contact data: id, name, gender,
 * certificate type and code, birthday, celler and email. Each field has a plain getter and setter,
 * and there is no validation.
 */
package com.n22.tplife.service_center.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 保单持有人实体类
 *
 */
public class Policyholder implements Serializable {

	/**
	 * Explicit serialization version, so Java does not compute one from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * This is a plain string id with no object link, and it is null until set.
	 */
	private String customerId;
	
	private String realName;
	
	private String gender;
	
	private String certiTypeName;
	
	private String certiCode;
	
	/**
	 * The birthday is a mutable Date shared by reference through the getter and the setter.
	 */
	private Date birthday;
	
	private String celler;
	
	private String email;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getCertiTypeName() {
		return certiTypeName;
	}

	public void setCertiTypeName(String certiTypeName) {
		this.certiTypeName = certiTypeName;
	}

	/**
	 * The certificate code is stored apart from its type name, and nothing checks that the two fit
	 * together.
	 */
	public String getCertiCode() {
		return certiCode;
	}

	public void setCertiCode(String certiCode) {
		this.certiCode = certiCode;
	}

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public String getCeller() {
		return celler;
	}

	public void setCeller(String celler) {
		this.celler = celler;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
	
	

}

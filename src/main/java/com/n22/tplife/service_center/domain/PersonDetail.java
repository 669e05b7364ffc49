/*
 * Read-only serializable profile of one customer: name, gender, birth date, nationality, contact
 * numbers, certificate, marital and education fields, addresses and body measures. Only getters
 * exist, so every field is null unless deserialization or reflection sets it. Each getter returns
 * its field reference as is.
 */
package com.n22.tplife.service_center.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * Personal details of a customer (sc_003). Height and weight may be unknown (null).
 */
public class PersonDetail implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String realName;
	private String genderName;
	/**
	 * A mutable Date; the getter hands out this same instance, so callers that modify it change
	 * this object.
	 */
	private Date birthday;
	private String nationName;
	private String seatAddress;
	private String email;
	private String celler;
	private String bp;
	private String smoking;
	private String certiTypeName;
	private String certiCode;
	private String marriage;
	private String education;
	private String zip1;
	private String tel1;
	private String address1;
	private String address2;
	/**
	 * Boxed Double, so unknown stays null. Unboxing it into a double without a null check throws
	 * NullPointerException.
	 */
	private Double height;
	/**
	 * Same nullable Double rule as height.
	 */
	private Double weight;

	public String getRealName()
	{
		return realName;
	}

	public String getGenderName()
	{
		return genderName;
	}

	public Date getBirthday()
	{
		return birthday;
	}

	public String getNationName()
	{
		return nationName;
	}

	public String getSeatAddress()
	{
		return seatAddress;
	}

	public String getEmail()
	{
		return email;
	}

	public String getCeller()
	{
		return celler;
	}

	public String getBp()
	{
		return bp;
	}

	public String getSmoking()
	{
		return smoking;
	}

	public String getCertiTypeName()
	{
		return certiTypeName;
	}

	public String getCertiCode()
	{
		return certiCode;
	}

	public String getMarriage()
	{
		return marriage;
	}

	public String getEducation()
	{
		return education;
	}

	public String getZip1()
	{
		return zip1;
	}

	public String getTel1()
	{
		return tel1;
	}

	public String getAddress1()
	{
		return address1;
	}

	public String getAddress2()
	{
		return address2;
	}

	public Double getHeight()
	{
		return height;
	}

	public Double getWeight()
	{
		return weight;
	}
}

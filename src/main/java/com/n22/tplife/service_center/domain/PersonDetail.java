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
	private Double height;
	private Double weight;

	public String getRealName()
	{
		return realName;
	}

	public void setRealName(String realName)
	{
		this.realName = realName;
	}

	public String getGenderName()
	{
		return genderName;
	}

	public void setGenderName(String genderName)
	{
		this.genderName = genderName;
	}

	public Date getBirthday()
	{
		return birthday;
	}

	public void setBirthday(Date birthday)
	{
		this.birthday = birthday;
	}

	public String getNationName()
	{
		return nationName;
	}

	public void setNationName(String nationName)
	{
		this.nationName = nationName;
	}

	public String getSeatAddress()
	{
		return seatAddress;
	}

	public void setSeatAddress(String seatAddress)
	{
		this.seatAddress = seatAddress;
	}

	public String getEmail()
	{
		return email;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public String getCeller()
	{
		return celler;
	}

	public void setCeller(String celler)
	{
		this.celler = celler;
	}

	public String getBp()
	{
		return bp;
	}

	public void setBp(String bp)
	{
		this.bp = bp;
	}

	public String getSmoking()
	{
		return smoking;
	}

	public void setSmoking(String smoking)
	{
		this.smoking = smoking;
	}

	public String getCertiTypeName()
	{
		return certiTypeName;
	}

	public void setCertiTypeName(String certiTypeName)
	{
		this.certiTypeName = certiTypeName;
	}

	public String getCertiCode()
	{
		return certiCode;
	}

	public void setCertiCode(String certiCode)
	{
		this.certiCode = certiCode;
	}

	public String getMarriage()
	{
		return marriage;
	}

	public void setMarriage(String marriage)
	{
		this.marriage = marriage;
	}

	public String getEducation()
	{
		return education;
	}

	public void setEducation(String education)
	{
		this.education = education;
	}

	public String getZip1()
	{
		return zip1;
	}

	public void setZip1(String zip1)
	{
		this.zip1 = zip1;
	}

	public String getTel1()
	{
		return tel1;
	}

	public void setTel1(String tel1)
	{
		this.tel1 = tel1;
	}

	public String getAddress1()
	{
		return address1;
	}

	public void setAddress1(String address1)
	{
		this.address1 = address1;
	}

	public String getAddress2()
	{
		return address2;
	}

	public void setAddress2(String address2)
	{
		this.address2 = address2;
	}

	public Double getHeight()
	{
		return height;
	}

	public void setHeight(Double height)
	{
		this.height = height;
	}

	public Double getWeight()
	{
		return weight;
	}

	public void setWeight(Double weight)
	{
		this.weight = weight;
	}
}

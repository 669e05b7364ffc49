/*
 * Describes the insured person (gender, smoking, age, occupation) and the product whose rates are
 * wanted.
 */
package com.evletix.intserv.insu.ipad.service_center.domain;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

/**
 * Rate table request (rates_001) for one product and insured person.
 */
public class RatesQueryRequest extends XmlRequest
{
	/**
	 * All five fields are written and read unchanged; an unset one stays null.
	 */
	private String insuredGender;
	/**
	 * A flag held as text; nothing here limits which values it takes.
	 */
	private String isSmoke;
	/**
	 * The age is text, not a number, so callers format it themselves; no range check is made.
	 */
	private String insuredAge;
	private String insuredOccupation;
	private String productCode;

	public String getInsuredGender()
	{
		return insuredGender;
	}

	public void setInsuredGender(String insuredGender)
	{
		this.insuredGender = insuredGender;
	}

	public String getIsSmoke()
	{
		return isSmoke;
	}

	public void setIsSmoke(String isSmoke)
	{
		this.isSmoke = isSmoke;
	}

	public String getInsuredAge()
	{
		return insuredAge;
	}

	public void setInsuredAge(String insuredAge)
	{
		this.insuredAge = insuredAge;
	}

	public String getInsuredOccupation()
	{
		return insuredOccupation;
	}

	public void setInsuredOccupation(String insuredOccupation)
	{
		this.insuredOccupation = insuredOccupation;
	}

	public String getProductCode()
	{
		return productCode;
	}

	public void setProductCode(String productCode)
	{
		this.productCode = productCode;
	}
}

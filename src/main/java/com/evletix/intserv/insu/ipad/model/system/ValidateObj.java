/*
 * Pairs a captcha image with its code as two plain strings; it is Serializable because Agent,
 * which is saved with Java serialization, holds one.
 */
package com.evletix.intserv.insu.ipad.model.system;

import java.io.Serializable;

/**
 * Captcha: the image as Base64 text and the code it shows.
 */
public class ValidateObj implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Base64 text, so Base64Tool.decode gives the image bytes.
	 */
	private String validateImage;
	private String validateCode;

	public String getValidateImage()
	{
		return validateImage;
	}

	public void setValidateImage(String validateImage)
	{
		this.validateImage = validateImage;
	}

	public String getValidateCode()
	{
		return validateCode;
	}

	public void setValidateCode(String validateCode)
	{
		this.validateCode = validateCode;
	}
}

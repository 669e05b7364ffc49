package com.evletix.intserv.insu.domain;

import java.io.Serializable;

/**
 * One option of a product factor: code, text, and the option of the parent factor it belongs to.
 */
public class FactorRange implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String code;
	private String desc;
	private String parentFactor;
}

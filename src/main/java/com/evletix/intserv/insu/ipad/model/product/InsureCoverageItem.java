package com.evletix.intserv.insu.ipad.model.product;

import java.io.Serializable;

/**
 * One item of an insure coverage; the code uses only the type.
 */
public class InsureCoverageItem implements Serializable
{
	private static final long serialVersionUID = 1L;
}

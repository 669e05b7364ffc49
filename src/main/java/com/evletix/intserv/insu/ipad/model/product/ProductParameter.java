package com.evletix.intserv.insu.ipad.model.product;

import java.io.Serializable;

/**
 * One parameter of an insure product; the code uses only the type.
 */
public class ProductParameter implements Serializable
{
	private static final long serialVersionUID = 1L;
}

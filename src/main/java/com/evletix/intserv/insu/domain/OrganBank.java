package com.evletix.intserv.insu.domain;

import java.io.Serializable;

/**
 * A bank of the bank list reply; the code uses only the type.
 */
public class OrganBank implements Serializable
{
	private static final long serialVersionUID = 1L;
}

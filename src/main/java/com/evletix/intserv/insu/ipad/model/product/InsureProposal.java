package com.evletix.intserv.insu.ipad.model.product;

import java.io.Serializable;

/**
 * A saved proposal of the proposal replies; the code uses only the type.
 */
public class InsureProposal implements Serializable
{
	private static final long serialVersionUID = 1L;
}

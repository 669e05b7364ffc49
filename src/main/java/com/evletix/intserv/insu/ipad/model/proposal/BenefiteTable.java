package com.evletix.intserv.insu.ipad.model.proposal;

import java.io.Serializable;

/**
 * The benefit table of a proposal; the code uses only the type.
 */
public class BenefiteTable implements Serializable
{
	private static final long serialVersionUID = 1L;
}

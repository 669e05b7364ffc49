package com.evletix.intserv.insu.ipad.model.proposal;

import java.io.Serializable;

/**
 * One cell of a benefit table row; the code uses only the type.
 */
public class TableCell implements Serializable
{
	private static final long serialVersionUID = 1L;
}

package com.n22.tplife.customercenter.domain;

import java.io.Serializable;

/**
 * Details of an accepted customer; the code uses only the type.
 */
public class AcceptedCustomerDetailInfo implements Serializable
{
	private static final long serialVersionUID = 1L;
}

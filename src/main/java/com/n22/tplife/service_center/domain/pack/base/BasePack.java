package com.n22.tplife.service_center.domain.pack.base;

import java.io.Serializable;

/**
 * Base of the server's reply packs.
 */
public class BasePack implements Serializable
{
	private static final long serialVersionUID = 1L;
}

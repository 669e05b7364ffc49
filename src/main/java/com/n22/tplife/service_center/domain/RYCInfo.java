package com.n22.tplife.service_center.domain;

import java.util.Date;

/**
 * A renewal-year commission row: an FYCInfo row received at receive_time.
 */
public class RYCInfo extends FYCInfo
{
	private Date receive_time;

	public Date getReceive_time()
	{
		return receive_time;
	}
}

/*
 * Parses the default message-centre sync time with DateTool and formats it back unchanged, then
 * checks that a millisecond offset survives QuerySysMsgRequest's lastSucSyncTime.
 */
package com.evletix.einsu.util;

import static org.junit.Assert.assertEquals;

import com.evletix.intserv.insu.ipad.sms.domain.QuerySysMsgRequest;

import org.junit.Test;

/**
 * The date rule the message sync rests on.
 */
public class DateToolTest
{
	@Test
	public void syncTimeKeepsMillisecondsThroughTheMessageRequest()
	{
		long t = DateTool.StringToDateYMDHSS(Global.DefaultMessageCenterLastSucSyncTime).getTime();
		assertEquals(Global.DefaultMessageCenterLastSucSyncTime, DateTool.DateToStringYMDHSS(new java.util.Date(t)));
		QuerySysMsgRequest req = new QuerySysMsgRequest();
		// An offset of 7 ms is used so the round trip has to keep milliseconds, not just whole
		// seconds.
		req.setLastSucSyncTime(t + 7);
		assertEquals(t + 7, req.getLastSucSyncTime().longValue());
	}
}

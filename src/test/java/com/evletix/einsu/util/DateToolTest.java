package com.evletix.einsu.util;

import static org.junit.Assert.assertEquals;

import com.evletix.intserv.insu.ipad.sms.domain.QuerySysMsgRequest;

import org.junit.Test;

/**
 * The date rules the screens and the message sync rest on.
 */
public class DateToolTest
{
	@Test
	public void compareAndTenDayWindowOfTheSearchScreens()
	{
		assertEquals(1, DateTool.compareTwoDate("2013-05-01", "2013-04-01"));
		assertEquals(-1, DateTool.compareTwoDate("2013-04-01", "2013-05-01"));
		assertEquals(0, DateTool.compareTwoDate("2013-05-01", "2013-05-01"));
		// InsuranceSearchView rejects a span above 777600 seconds: the 1st to the 10th passes,
		// the 1st to the 11th does not.
		assertEquals(777600L, DateTool.getDiff(DateTool.StringToDate("2013-05-10"), DateTool.StringToDate("2013-05-01")));
		assertEquals(864000L, DateTool.getDiff(DateTool.StringToDate("2013-05-11"), DateTool.StringToDate("2013-05-01")));
	}

	@Test
	public void syncTimeKeepsMillisecondsThroughTheMessageRequest()
	{
		long t = DateTool.StringToDateYMDHSS(Global.DefaultMessageCenterLastSucSyncTime).getTime();
		assertEquals(Global.DefaultMessageCenterLastSucSyncTime, DateTool.DateToStringYMDHSS(new java.util.Date(t)));
		QuerySysMsgRequest req = new QuerySysMsgRequest();
		req.setLastSucSyncTime(t + 7);
		assertEquals(t + 7, req.getLastSucSyncTime().longValue());
	}
}

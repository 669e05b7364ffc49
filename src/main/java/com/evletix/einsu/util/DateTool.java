package com.evletix.einsu.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date texts of the client: "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss" and "yyyy-MM-dd HH:mm:ss SSS"
 * (the time stamps of the message sync). A null date formats as "".
 */
public class DateTool
{
	private static final String YMD = "yyyy-MM-dd";
	private static final String YMDHS = "yyyy-MM-dd HH:mm:ss";
	private static final String YMDHSS = "yyyy-MM-dd HH:mm:ss SSS";

	private static SimpleDateFormat ymd;

	static
	{
		getInit();
	}

	/** Makes a fresh day formatter (SimpleDateFormat keeps state between calls). */
	public static synchronized void getInit()
	{
		ymd = new SimpleDateFormat(YMD);
	}

	public static Date StringToDate(String text)
	{
		return parse(text, YMD);
	}

	public static Date StringToDateYMDHSS(String text)
	{
		return parse(text, YMDHSS);
	}

	public static synchronized String DateToStringYMD(Date date)
	{
		return date == null ? "" : ymd.format(date);
	}

	public static String DateToStringYMDHS(Date date)
	{
		return date == null ? "" : new SimpleDateFormat(YMDHS).format(date);
	}

	public static String DateToStringYMDHSS(Date date)
	{
		return date == null ? "" : new SimpleDateFormat(YMDHSS).format(date);
	}

	/** 1 when day a is after day b, -1 when before, 0 when the same ("yyyy-MM-dd" texts). */
	public static int compareTwoDate(String a, String b)
	{
		return Integer.signum(StringToDate(a).compareTo(StringToDate(b)));
	}

	/** a minus b in seconds. */
	public static long getDiff(Date a, Date b)
	{
		return (a.getTime() - b.getTime()) / 1000L;
	}

	private static Date parse(String text, String pattern)
	{
		try
		{
			return new SimpleDateFormat(pattern).parse(text);
		}
		catch (ParseException e)
		{
			throw new IllegalArgumentException("not a date (" + pattern + "): " + text, e);
		}
	}
}

/*
 * Date helpers for rate building: counting whole years between two dates and producing a birthday
 * that yields a requested age. getBirthdayByAge sets an insured's birthday for each age being
 * rated, and main prints a sample birthday with its year count.
 */
package com.n22.tplife.rates.util;

import com.n22.sfss.proposal.comm.ProposalComm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils {
	
	/**
	 * 计算两个日期之间相差的整年数
	 * @param dtFrom 起始日期
	 * @param dtTo 结束日期
	 * @return 相差的整年数
	 */
	public static int getYearCountBetweenDate( Date dtFrom, Date dtTo ){
		GregorianCalendar gcFrom = new GregorianCalendar();
		gcFrom.setTime( dtFrom );
		int nYearFrom = gcFrom.get( Calendar.YEAR );
		GregorianCalendar gcTo = new GregorianCalendar();
		gcTo.setTime( dtTo );
		int nYearTo = gcTo.get( Calendar.YEAR );
		int nRslt = 0;
		// Dates in the same calendar year always count as 0, whatever their months.
		if( nYearTo == nYearFrom )
		{
			nRslt = 0;
		}
		else
		{
			GregorianCalendar tmpGC = new GregorianCalendar();
			tmpGC.setTime( dtFrom );
			// tmpGC is the start date moved to the end year, including its time of day; if the end
			// falls before it the last year is incomplete, e.g. a June start and a March end
			// thirty years later gives 29.
			tmpGC.set( Calendar.YEAR, nYearTo );
			if( nYearTo > nYearFrom ){
				if( gcTo.before( tmpGC ) ){
					nRslt = (nYearTo - nYearFrom) -1;
				}
				else{
					nRslt = (nYearTo - nYearFrom);
				}
			}
			else{
				// When the end is earlier the result is negative and the test is mirrored, e.g. a
				// March start and a June end thirty years earlier gives -29.
				if( gcTo.after( tmpGC ) ){
					nRslt = (nYearTo - nYearFrom) +1;
				}else{
					nRslt = (nYearTo - nYearFrom);
				}
			}
		}
		return nRslt;
	}

	/**
	 * 根据年龄生成一个生日：当前日期减去年龄，再往前推一个月
	 * @param age 年龄
	 * @return 生成的生日
	 */
	public static Date getBirthdayByAge(int age){
		// Subtracts age years and then one month from now; Date rolls a month of -1 into December
		// of the year before, so age 1 yields a date one year and one month back.
		Date date = new Date();
		date.setYear(date.getYear()-age);	
		date.setMonth(date.getMonth()-1);
		return date;
	}
	
	public static void main(String[] args){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		System.out.println(sdf.format(getBirthdayByAge(1)));
		System.out.println(ProposalComm.getYearCountBetweenDate(getBirthdayByAge(1), new Date()));
	}
}

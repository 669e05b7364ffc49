package com.n22.sfss.proposal.comm;

import com.n22.tplife.rates.util.DateUtils;

import java.util.Date;

public class ProposalComm
{
	/**
	 * Whole years from dtFrom to dtTo (an age from a birthday), as DateUtils.getYearCountBetweenDate.
	 */
	public static int getYearCountBetweenDate(Date dtFrom, Date dtTo)
	{
		return DateUtils.getYearCountBetweenDate(dtFrom, dtTo);
	}
}

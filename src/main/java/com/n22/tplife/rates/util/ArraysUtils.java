/*
 * Flattens the PayPeriod entries of each PayMode in a list into one list, in iteration order, and
 * returns null rather than an empty list when the input is null or empty or no PayMode holds any
 * period.
 */
package com.n22.tplife.rates.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import gallalix.project.single.module.proposal.base.PayMode;
import gallalix.project.single.module.proposal.base.PayPeriod;

public class ArraysUtils {
	/**
	 * 将payModes中的payPeriod抽出来，
	 * 若无则返回null
	 */
	public static List getAllPayModes(List allPayModes){
		List list = null;
		if(allPayModes != null && allPayModes.size() != 0){
			list = new ArrayList();
			//提出 PayPeriods
			Iterator itpm = allPayModes.iterator();
			while(itpm.hasNext()){
				// Each element must be a PayMode, otherwise the cast throws ClassCastException.
				PayMode pm = (PayMode) itpm.next();
				if(pm.getAllPayPeriod() != null && pm.getAllPayPeriod().size() != 0){
					Iterator itpp = pm.getAllPayPeriod().iterator();
					while(itpp.hasNext()){
						PayPeriod pp = (PayPeriod) itpp.next();
						list.add(pp);
					}					
				}
			}
		}
		// Callers must check for null, because an empty result is never returned as an empty list.
		if(list == null || list.size() == 0){
			list = null;
		}
		return list;
	}

}

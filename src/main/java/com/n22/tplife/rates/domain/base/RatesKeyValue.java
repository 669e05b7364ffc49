/*
 * Serializable pair of a text rate key and a numeric rate, with two static helpers that scan a
 * list from the start for a matching string.
 */
package com.n22.tplife.rates.domain.base;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class RatesKeyValue implements Serializable{

	private static final long serialVersionUID = 2587419656349935768L;
	
	private String key;
	private double value;
	
	public String getKey() {
		return key;
	}
	
	public void setKey(String key) {
		this.key = key;
	}
	
	public double getValue() {
		return value;
	}
	
	public void setValue(double value) {
		this.value = value;
	}
	
	/**
	 * Every element must be a RatesKeyValue and key must be non-null; the scan stops at the first
	 * match and returns false for an empty list.
	 */
	public static boolean findInListObj(String key,List keyValues){
		boolean flag = false;
		for(Iterator it = keyValues.iterator();it.hasNext();){
			RatesKeyValue rkv = (RatesKeyValue) it.next();
			if(key.equals(rkv.getKey())){
				flag = true;
                break;
			}
		}
		
		return flag;
	}
	
	/**
	 * Works like findInListObj, but each element must be a StringBuffer and is compared by its
	 * current text.
	 */
	public static boolean findInList(String str,List list){
		boolean flag = false;
		for(Iterator it = list.iterator();it.hasNext();){
			StringBuffer strb = (StringBuffer) it.next();
			if(str.equals(strb.toString())){
				flag = true;
                break;
			}
		}
		return flag;
	}
}

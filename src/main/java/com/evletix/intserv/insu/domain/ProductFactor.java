/*
 * Holds a factor id with its list of range items and a single FactorRange. The three values are
 * independent and change only through their setters, and the accessors expose the last one as the
 * property SFactorRange.
 */
package com.evletix.intserv.insu.domain;

import java.util.List;

public class ProductFactor  {
	
	private String factorID;
	private List rangeItem;

	public String getFactorID() {
		return factorID;
	}

	public void setFactorID(String factorID) {
		this.factorID = factorID;
	}

	public List getRangeItem() {
		return rangeItem;
	}

	public void setRangeItem(List rangeItem) {
		this.rangeItem = rangeItem;
	}

	public FactorRange getSFactorRange() {
		return sFactorRange;
	}

	public void setSFactorRange(FactorRange factorRange) {
		sFactorRange = factorRange;
	}

	private FactorRange sFactorRange;

}

/*
 * Plain serializable holder for one commission entry: an id, a name and a money amount, with no
 * logic beyond getters and setters; money is 0.0 until set.
 */
package com.n22.tplife.service_center.domain;

import java.io.Serializable;

public class CommisionDetailInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String commisionId;
	private String commisionName;
	private double money;
	
	public String getCommisionId() {
		return commisionId;
	}
	public void setCommisionId(String commisionId) {
		this.commisionId = commisionId;
	}
	public String getCommisionName() {
		return commisionName;
	}
	public void setCommisionName(String commisionName) {
		this.commisionName = commisionName;
	}
	public double getMoney() {
		return money;
	}
	public void setMoney(double money) {
		this.money = money;
	}
	
}

/*
 * Result pack extending BasePack that carries one Commi_page_list. The field stays null until
 * setCommiList is called, and the getter returns the same reference that was set.
 */
package com.n22.tplife.service_center.domain.pack;

import com.n22.tplife.service_center.domain.Commi_page_list;
import com.n22.tplife.service_center.domain.pack.base.BasePack;

public class CommisionResult extends BasePack {
	private static final long serialVersionUID = 1L;

    private Commi_page_list commiList;

	public Commi_page_list getCommiList() {
		return commiList;
	}

	public void setCommiList(Commi_page_list commiList) {
		this.commiList = commiList;
	}

    
}

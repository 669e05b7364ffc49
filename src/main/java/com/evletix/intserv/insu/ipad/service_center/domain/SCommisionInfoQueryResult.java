/*
 * Carries the commission detail rows of one reply.
 */
package com.evletix.intserv.insu.ipad.service_center.domain;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;
import java.util.List;

/**
 * Commission detail reply (sc_009); items are com.n22.tplife.service_center.domain.CommisionDetailInfo.
 */
public class SCommisionInfoQueryResult extends XmlResponse
{
	/**
	 * A raw List, so each element must be cast when read; it is null until set.
	 */
	private List infoList;

	public List getInfoList()
	{
		return infoList;
	}

	public void setInfoList(List infoList)
	{
		this.infoList = infoList;
	}
}

/*
 * Public fields and no accessors; announceItem is null until assigned.
 */
package com.evletix.intserv.insu.ipad.model.policy;

/**
 * 公告信息----插入
 */

public class Announce {

	public String type;

	public String title;

	public String target;

	public AnnounceItem[] announceItem;
}

package com.evletix.intserv.insu.ipad.model.policy;

/**
 * 公告item
 */

public class AnnounceItem {

}

/*
 * Extends XmlRequest with a raw List of items to sync. Element types go unchecked, so callers cast
 * elements when they read them.
 */
package com.n22.tplife.syncresource.domain;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

import java.util.List;

public class SyncRequest extends XmlRequest{
    /**
     * 功能：同步请求实体
     */

    private List syncList; //同步数据列表

    public List getSyncList() {
        return syncList;
    }

    public void setSyncList(List syncList) {
        this.syncList = syncList;
    }
}

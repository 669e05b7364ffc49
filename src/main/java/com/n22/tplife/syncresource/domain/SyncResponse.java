/*
 * Extends XmlResponse with a list of sync data. The getter returns the list typed as
 * SyncStaticResource elements, but the setter accepts any raw List.
 */
package com.n22.tplife.syncresource.domain;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;

import java.util.List;

public class SyncResponse extends XmlResponse{
    /**
     * 功能：同步请求响应实体
     */

    private List syncList; //同步数据列表

    public List<SyncStaticResource> getSyncList() {
        return syncList;
    }

    public void setSyncList(List syncList) {
        this.syncList = syncList;
    }
}

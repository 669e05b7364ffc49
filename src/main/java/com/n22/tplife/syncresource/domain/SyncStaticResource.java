/*
 * Adds a device type and two untyped lists to SyncBaseModel: a list of resources and a list of
 * resource updates. getResourceList returns its raw list typed as StaticResourceInfo elements,
 * while getResourceUpdateList returns a raw List.
 */
package com.n22.tplife.syncresource.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 文件下载
 */
public class SyncStaticResource extends SyncBaseModel implements Serializable{

    
    private static final long serialVersionUID = 1L;
    
    /**
     * 使用设备（1：iphone,2:ipad,3:android,4:单机版）
     */
    private Integer useDeviceType;
    
    /**
     * Raw list. Whatever a caller stores here is returned by getResourceList as a
     * List<StaticResourceInfo>, without any check.
     */
    private List resourceList;
    
    private List resourceUpdateList;

    public List<StaticResourceInfo> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List resourceList) {
        this.resourceList = resourceList;
    }

    public List getResourceUpdateList() {
        return resourceUpdateList;
    }

    public void setResourceUpdateList(List resourceUpdateList) {
        this.resourceUpdateList = resourceUpdateList;
    }

    public Integer getUseDeviceType() {
        return useDeviceType;
    }

    public void setUseDeviceType(Integer useDeviceType) {
        this.useDeviceType = useDeviceType;
    }

}

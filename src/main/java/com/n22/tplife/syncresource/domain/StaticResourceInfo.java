/*
 * Describes one syncable static resource: its id, target device, status, type, description,
 * timestamps and a default StaticFileInfo. The timestamps are stored as Date but are read and
 * written as epoch milliseconds (Long). Derived getters build display text by passing codes to
 * SyncResourceConstantUtil and by formatting the file info.
 */
package com.n22.tplife.syncresource.domain;

import java.util.Date;

/**
 * 同步资源表
 */
public class StaticResourceInfo {
    

    /**
     * 资源ID 主键
     */
    private String resourceId;
    
    /**
     * 使用设备（1：iphone,2:ipad,3:android,4:单机版）
     */
    private Integer useDeviceType;
    
    /**
     * 文件信息
     */
    private StaticFileInfo defaultFileInfo;
    
    /**
     * 状态0无效，1有效
     */
    private Integer status;
    
    /**
     * 描述
     */
    private String description;
    
    /**
     * Stored as a Date, but accessed only as epoch milliseconds through getCreateTime and
     * setCreateTime.
     */
    private Date createTime;
    
    private Date lastUpdateTime;
    
    /**
     * Resource type code. getResourceTypeStr maps 1, 2 and 3 to the image, web-page and data-file
     * labels, matching the RESOURCE_TYPE_* constants.
     */
    private Integer resourceType;
    
    
    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public Integer getUseDeviceType() {
        return useDeviceType;
    }

    public void setUseDeviceType(Integer useDeviceType) {
        this.useDeviceType = useDeviceType;
    }

    public StaticFileInfo getDefaultFileInfo() {
        return defaultFileInfo;
    }

    public void setDefaultFileInfo(StaticFileInfo defaultFileInfo) {
        this.defaultFileInfo = defaultFileInfo;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Converts the stored Date to milliseconds since the epoch, so callers and serializers see a
     * Long rather than a Date.
     */
    public Long getCreateTime() {
        return createTime.getTime();
    }

    /**
     * Wraps the millisecond value in a new Date; for example, 0 becomes the epoch instant.
     */
    public void setCreateTime(Long createTime) {
        this.createTime = new Date(createTime);
    }

    public Long getLastUpdateTime() {
        return lastUpdateTime.getTime();
    }

    public void setLastUpdateTime(Long lastUpdateTime) {
        this.lastUpdateTime = new Date(lastUpdateTime);
    }

    public Integer getResourceType() {
        return resourceType;
    }

    public void setResourceType(Integer resourceType) {
        this.resourceType = resourceType;
    }
    
    
    /**
     * Looks up the label for the numeric type in SyncResourceConstantUtil. A null type yields an
     * empty string.
     */
    public String getResourceTypeStr() {
        return SyncResourceConstantUtil.getResourceType(resourceType);
    }
    
    public String getUseDeviceTypeStr() {
        return SyncResourceConstantUtil.getUseDeviceType(useDeviceType);
    }
    
    /**
     * Builds text of the form name.suffix(size). For example, a file named logo with suffix png
     * and size text 206.92KB gives logo.png(206.92KB). With no file info it returns an empty
     * string.
     */
    public String getFileStr() {
        return defaultFileInfo == null ? "" : defaultFileInfo.getFileName() + "." + defaultFileInfo.getFileSuffix() + "(" + defaultFileInfo.getFileSizeStr() + ")";
    }
    
    /**
     * Returns an empty string instead of null when either the file info or its URL is missing, so
     * callers can print the result directly.
     */
    public String getUrl() {
        return defaultFileInfo == null || defaultFileInfo.getUrl() == null ? "" : defaultFileInfo.getUrl();
    }
    
}

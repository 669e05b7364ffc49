/*
 * Records one update to a static resource: the resource and device it targets, its file, a
 * validity window from startDate to endDate, a status and free-text content. As in
 * StaticResourceInfo, dates are kept as Date fields but exposed as epoch milliseconds. Separate
 * *Str getters turn the same fields into display text: dates become yyyy-MM-dd and codes become
 * labels from SyncResourceConstantUtil.
 */
package com.n22.tplife.syncresource.domain;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 同步资源修改表
 */
public class StaticResourceUpdate {

    
    /**
     * Identifies this update record. It is separate from resourceId, which names the resource
     * being updated.
     */
    private String updateId;
    
    /**
     * 资源ID
     */
    private String resourceId;
    
    /**
     * 使用设备（1：iphone,2:ipad,3:android,4:单机版）
     */
    private Integer useDeviceType;
    
    /**
     * 资源类型
     */
    private Integer resourceType;
    
    /**
     * The file delivered by this update. getFileStr renders it as name.suffix(size), or as an
     * empty string when it is absent.
     */
    private StaticFileInfo fileInfo;
    
    /**
     * 有效时间
     */
    private Date startDate;
    
    /**
     * 失效时间
     */
    private Date endDate;
    
    /**
     * 状态(0无效,1有效)
     */
    private Integer status;
    
    private Date createTime;
    
    private Date lastUpdateTime;
    
    private String updateContent;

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

    public Integer getResourceType() {
        return resourceType;
    }

    public void setResourceType(Integer resourceType) {
        this.resourceType = resourceType;
    }

    public StaticFileInfo getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(StaticFileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }

    /**
     * Returns the start of validity as epoch milliseconds. getValidDateStr renders the same
     * instant as a calendar date.
     */
    public Long getStartDate() {
        return startDate.getTime();
    }

    /**
     * Accepts epoch milliseconds and wraps them in a new Date, mirroring getStartDate.
     */
    public void setStartDate(Long startDate) {
        this.startDate = new Date(startDate);
    }

    public Long getEndDate() {
        return endDate.getTime();
    }

    public void setEndDate(Long endDate) {
        this.endDate = new Date(endDate);
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getCreateTime() {
        return createTime.getTime();
    }

    public void setCreateTime(Long createTime) {
        this.createTime = new Date(createTime);
    }

    public Long getLastUpdateTime() {
        return lastUpdateTime.getTime();
    }

    public void setLastUpdateTime(Long lastUpdateTime) {
        this.lastUpdateTime = new Date(lastUpdateTime);
    }

    public String getUpdateId() {
        return updateId;
    }

    public void setUpdateId(String updateId) {
        this.updateId = updateId;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }
    
    /**
     * Creates a new SimpleDateFormat on each call because that class holds mutable state. A null
     * time returns an empty string without formatting. Formatting uses the JVM default time zone,
     * so the day shown can differ from the UTC day of the stored milliseconds.
     */
    public String getLastUpdateTimeStr() {
        if (lastUpdateTime == null) return "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(this.lastUpdateTime);
    }
    
    /**
     * Renders startDate, the start of validity, as yyyy-MM-dd. An unset start date yields an empty
     * string.
     */
    public String getValidDateStr() {
        if (startDate == null) return "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(this.startDate);
    }
    
    /**
     * Renders endDate, the expiry, in the same yyyy-MM-dd form. An unset end date yields an empty
     * string.
     */
    public String getInvalidDateStr() {
        if (endDate == null) return "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(this.endDate);
    }
    
    
    /**
     * Maps the device code to its label. Codes start at 1, so 3 selects the third label, and null
     * yields an empty string.
     */
    public String getUseDeviceTypeStr() {
        return SyncResourceConstantUtil.getUseDeviceType(useDeviceType);
    }
    
    public String getFileStr() {
        return fileInfo == null ? "" : fileInfo.getFileName() + "." + fileInfo.getFileSuffix() + "(" + fileInfo.getFileSizeStr() + ")";
    }
    
    /**
     * Uses the status value directly as an index into the labels, so 0 gives the invalid label and
     * 1 the valid one. Null yields an empty string.
     */
    public String getStatusStr() {
        return SyncResourceConstantUtil.getStatusStr(status);
    }
    
}

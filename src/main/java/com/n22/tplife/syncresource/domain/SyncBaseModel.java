/*
 * Common base for sync exchanges. It carries who is syncing, the previous sync time as a string,
 * this sync's start time, a return code and message, and a request id. It also holds per-run data:
 * a machine code, slice statistics, a sequence number and a duration. Subclasses such as
 * SyncStaticResource add the data lists. removeList does nothing here and can be overridden by
 * list-holding subclasses to drop their lists.
 */
package com.n22.tplife.syncresource.domain;

import java.io.Serializable;
import java.util.Date;

public class SyncBaseModel implements Serializable{
    private static final long serialVersionUID = 1L;

    /**
     * 客户细节同步根据所有人
     * 产品文档根据操作人
     */
    private String userId;
    
    /**
     * 上次同步时间
     */
    private String lastSyncDate;
    
    /**
     * 此次同步时间作为下次同步开始时间
     */
    private Date startSyncDate;
    
    /**
     * Outcome code for the sync. It is paired with returnInfo, which holds the success or error
     * message.
     */
    private String returnCode;
    
    /**
     * 成功或者错误信息
     */
    private String returnInfo;
    
    private String synCode;
    
    /**
     * 网络请求Id
     */
    private String syncRequestId;
    
    public String getSynCode() {
        return synCode;
    }

    public void setSynCode(String synCode) {
        this.synCode = synCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLastSyncDate() {
        return lastSyncDate;
    }

    public void setLastSyncDate(String lastSyncDate) {
        this.lastSyncDate = lastSyncDate;
    }

    /**
     * Per the field's comment, this sync's start time serves as the next sync's start point. Here
     * it is a Date, whereas lastSyncDate is a String.
     */
    public Date getStartSyncDate() {
        return startSyncDate;
    }

    public void setStartSyncDate(Date startSyncDate) {
        this.startSyncDate = startSyncDate;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnInfo() {
        return returnInfo;
    }

    public void setReturnInfo(String returnInfo) {
        this.returnInfo = returnInfo;
    }

    public String getSyncRequestId() {
        return syncRequestId;
    }

    public void setSyncRequestId(String syncRequestId) {
        this.syncRequestId = syncRequestId;
    }

    /**
     * 去掉List，默认不做处理
     */
    public void removeList() {
    }
    
    private String machineCode;
    
    /**
     * Slice counters for a sync split into batches. No default is created, so this stays null
     * until a caller sets it.
     */
    private PersliceStatistics persliceStatistics;
    
    /**
     * Defaults to false. The getter is named isNeedStatistics and the setter setNeedStatistics, so
     * bean-style tools see a property named needStatistics, not isNeedStatistics.
     */
    private boolean isNeedStatistics = false;
    
    private String sequenceNum;
    
    /**
     * Primitive long, so it reads 0 until setSyncTimeLength is called.
     */
    private long syncTimeLength;

    public String getMachineCode() {
        return machineCode;
    }

    public void setMachineCode(String machineCode) {
        this.machineCode = machineCode;
    }

    public PersliceStatistics getPersliceStatistics() {
        return persliceStatistics;
    }

    public void setPersliceStatistics(PersliceStatistics persliceStatistics) {
        this.persliceStatistics = persliceStatistics;
    }

    public boolean isNeedStatistics() {
        return isNeedStatistics;
    }

    public void setNeedStatistics(boolean isNeedStatistics) {
        this.isNeedStatistics = isNeedStatistics;
    }

    public String getSequenceNum() {
        return sequenceNum;
    }

    public void setSequenceNum(String sequenceNum) {
        this.sequenceNum = sequenceNum;
    }

    public long getSyncTimeLength() {
        return syncTimeLength;
    }

    public void setSyncTimeLength(long syncTimeLength) {
        this.syncTimeLength = syncTimeLength;
    }

}

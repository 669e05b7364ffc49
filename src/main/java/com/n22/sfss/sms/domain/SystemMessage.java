/*
 * Serializable system-message record holding ids, category, title, content in three parts, and
 * read, share, removal and update flags. Both dates are kept as Date but passed in and out as
 * epoch milliseconds, so each date setter must run before its getter. equals and hashCode compare
 * the same eleven of the fourteen fields and leave out msgTitle, lastUpdateTime and updateStatus.
 * Changing those three fields therefore never changes equality or the hash, which keeps the
 * object's position stable in hash-based collections.
 */
package com.n22.sfss.sms.domain;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 类描述：系统消息实体类
 */

public class SystemMessage implements Serializable{

    private String msgId;//编号
    private String userId;//用户编号
    private String categoryId;//系统消息的层次结构
    /**
     * Stays null until setMsgDate runs.
     */
    private Date msgDate;//消息日期
    private String msgTitle;//消息标题
    private String msgParameter;//消息的一些参数
    private String msgContent;//消息内容
    private String msgContentTwo;//消息内容Two
    private String msgContentThree;//消息内容Three
    private Integer readStatus;//是否阅读。0未阅读1阅读
    private Integer msgSetting;//消息是否分享。0不分享1分享
    private Integer removeStatus;//是否删除。0未删除1删除
    /**
     * Stays null until setLastUpdateTime runs; there is no status comment for it, but updateStatus
     * below records which side has changes.
     */
    private Date lastUpdateTime;
    private Integer updateStatus;//更新状态，0:表示客户端有更新，1:表示需要服务端更新

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Returns epoch milliseconds, so setMsgDate must have been called first because msgDate is
     * read directly here.
     */
    public Long getMsgDate() {
        return msgDate.getTime();
    }

    /**
     * Wraps the milliseconds in a new Date, so the getter gives back the same number; for example,
     * 0 in gives 0 out.
     */
    public void setMsgDate(long msgDate) {
        this.msgDate = new Date(msgDate);
    }

    public String getMsgParameter() {
        return msgParameter;
    }

    public void setMsgParameter(String msgParameter) {
        this.msgParameter = msgParameter;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgContentTwo() {
        return msgContentTwo;
    }

    public void setMsgContentTwo(String msgContentTwo) {
        this.msgContentTwo = msgContentTwo;
    }

    public String getMsgContentThree() {
        return msgContentThree;
    }

    public void setMsgContentThree(String msgContentThree) {
        this.msgContentThree = msgContentThree;
    }

    public Integer getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(Integer readStatus) {
        this.readStatus = readStatus;
    }

    public Integer getMsgSetting() {
        return msgSetting;
    }

    public void setMsgSetting(Integer msgSetting) {
        this.msgSetting = msgSetting;
    }

    @Override
    public int hashCode() {
        // Folds the eleven compared fields in a fixed order, starting at 1 and multiplying by 31
        // before adding each field's hash, with a null field adding 0; for example, a null
        // categoryId gives 31 * 1 + 0 = 31 after the first step.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((categoryId == null) ? 0 : categoryId.hashCode());
        result = prime * result + ((msgContent == null) ? 0 : msgContent.hashCode());
        result = prime * result + ((msgContentThree == null) ? 0 : msgContentThree.hashCode());
        result = prime * result + ((msgContentTwo == null) ? 0 : msgContentTwo.hashCode());
        result = prime * result + ((msgDate == null) ? 0 : msgDate.hashCode());
        result = prime * result + ((msgId == null) ? 0 : msgId.hashCode());
        result = prime * result + ((msgParameter == null) ? 0 : msgParameter.hashCode());
        result = prime * result + ((msgSetting == null) ? 0 : msgSetting.hashCode());
        result = prime * result + ((readStatus == null) ? 0 : readStatus.hashCode());
        result = prime * result + ((removeStatus == null) ? 0 : removeStatus.hashCode());
        result = prime * result + ((userId != null) ? userId.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Two messages are equal when their classes match and all eleven fields agree, with a null
        // matching only a null; two copies that differ only in title, lastUpdateTime or
        // updateStatus are equal.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing getClass means an instance of a subclass never equals an instance of this
        // class.
        if (getClass() != obj.getClass())
            return false;
        SystemMessage other = (SystemMessage) obj;
        if (categoryId == null) {
            if (other.categoryId != null)
                return false;
        } else if (!categoryId.equals(other.categoryId))
            return false;
        if (msgContent == null) {
            if (other.msgContent != null)
                return false;
        } else if (!msgContent.equals(other.msgContent))
            return false;
        if (msgContentThree == null) {
            if (other.msgContentThree != null)
                return false;
        } else if (!msgContentThree.equals(other.msgContentThree))
            return false;
        if (msgContentTwo == null) {
            if (other.msgContentTwo != null)
                return false;
        } else if (!msgContentTwo.equals(other.msgContentTwo))
            return false;
        if (msgDate == null) {
            if (other.msgDate != null)
                return false;
        } else if (!msgDate.equals(other.msgDate))
            return false;
        if (msgId == null) {
            if (other.msgId != null)
                return false;
        } else if (!msgId.equals(other.msgId))
            return false;
        if (msgParameter == null) {
            if (other.msgParameter != null)
                return false;
        } else if (!msgParameter.equals(other.msgParameter))
            return false;
        if (msgSetting == null) {
            if (other.msgSetting != null)
                return false;
        } else if (!msgSetting.equals(other.msgSetting))
            return false;
        if (readStatus == null) {
            if (other.readStatus != null)
                return false;
        } else if (!readStatus.equals(other.readStatus))
            return false;
        if (removeStatus == null) {
            if (other.removeStatus != null)
                return false;
        } else if (!removeStatus.equals(other.removeStatus))
            return false;
        if (userId == null) {
            if (other.userId != null)
                return false;
        } else if (!userId.equals(other.userId))
            return false;
        return true;
    }

    public Integer getRemoveStatus() {
        return removeStatus;
    }

    public void setRemoveStatus(Integer removeStatus) {
        this.removeStatus = removeStatus;
    }

    public java.lang.String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(java.lang.String msgTitle) {
        this.msgTitle = msgTitle;
    }

    /**
     * Returns lastUpdateTime as epoch milliseconds, so it must have been set first.
     */
    public long getLastUpdateTime() {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
        return lastUpdateTime.getTime();
    }

    /**
     * The Long is unboxed to build the Date, so null must not be passed.
     */
    public void setLastUpdateTime(Long lastUpdateTime) {
        this.lastUpdateTime = new Date(lastUpdateTime);
    }

    public Integer getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(Integer updateStatus) {
        this.updateStatus = updateStatus;
    }
}

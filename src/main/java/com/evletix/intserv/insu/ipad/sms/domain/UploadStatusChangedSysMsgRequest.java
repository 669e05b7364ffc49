/*
 * Request bean that sends a user's locally changed message states to the server, with the ids of
 * messages marked read and of messages marked deleted in two separate lists.
 */
package com.evletix.intserv.insu.ipad.sms.domain;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

import java.util.List;

/**
 * 类描述：上传本地修改的(已经删除或已读)状态到服务器
 */

public class UploadStatusChangedSysMsgRequest extends XmlRequest {
    private String userId;
    private List readMsgIds;        //本地系统消息中心中所有已读消息的msgId
    private List deleteMsgIds;      //本地系统消息中心中所有已删除消息的msgId

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List getReadMsgIds() {
        return readMsgIds;
    }

    /**
     * The lists are held by reference and not copied, so later changes by the caller show up in
     * the request.
     */
    public void setReadMsgIds(List readMsgIds) {
        this.readMsgIds = readMsgIds;
    }

    public List getDeleteMsgIds() {
        return deleteMsgIds;
    }

    public void setDeleteMsgIds(List deleteMsgIds) {
        this.deleteMsgIds = deleteMsgIds;
    }
}

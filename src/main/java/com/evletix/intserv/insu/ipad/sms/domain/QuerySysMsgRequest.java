/*
 * Request bean for a message query that holds a user id and the last successful sync time; the
 * time is stored as a formatted date string but read and written as epoch milliseconds.
 */
package com.evletix.intserv.insu.ipad.sms.domain;

import com.evletix.einsu.util.DateTool;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;
import com.lanvibex.widgets.CheckUtil;

import java.util.Date;

/**
 * 类描述：服务端打包类；
 */

public class QuerySysMsgRequest extends XmlRequest {
    private String userId;
    private String lastSucSyncTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns -1 when no sync time has been set or it is empty; otherwise it parses the stored
     * string back into milliseconds.
     */
    public Long getLastSucSyncTime() {
        return CheckUtil.isEmpty(lastSucSyncTime) ? -1 : DateTool.StringToDateYMDHSS(lastSucSyncTime).getTime();
    }

    /**
     * The argument must be non-null, because it is unboxed to build the Date.
     */
    public void setLastSucSyncTime(Long lastSucSyncTime) {
        this.lastSucSyncTime = DateTool.DateToStringYMDHSS(new Date(lastSucSyncTime));
    }
}

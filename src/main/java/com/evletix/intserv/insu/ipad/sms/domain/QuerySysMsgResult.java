/*
 * Response bean that returns a message list together with the server time; the time is kept as a
 * Date but moved in and out as text in the "yyyy-MM-dd HH:mm:ss SSS" form.
 */
package com.evletix.intserv.insu.ipad.sms.domain;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class QuerySysMsgResult extends XmlResponse {
    private java.util.Date serverTime;
    private List msgList;

    /**
     * Builds a new formatter on each call, so no SimpleDateFormat is shared between callers, and
     * returns "" when no time is set.
     */
    public String getServerTime() {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
        return serverTime != null ? sdf1.format(serverTime) : "";
    }

    /**
     * Tries the millisecond pattern first and then plain seconds, so text without the trailing
     * milliseconds still parses on the second try; if both fail, serverTime becomes null and the
     * stack trace is printed.
     */
    public void setServerTime(String serverTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
        try {
            this.serverTime = sdf.parse(serverTime);
        } catch (ParseException e) {
            try {
                this.serverTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(serverTime);
            } catch (ParseException e2) {
                this.serverTime = null;
                e2.printStackTrace();
            }
        }
    }

    public List getMsgList() {
        return msgList;
    }

    public void setMsgList(List msgList) {
        this.msgList = msgList;
    }
}

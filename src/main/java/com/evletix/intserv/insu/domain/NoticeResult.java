/*
 * Holds one answer and its yesNo value as plain strings, with no checks and no defaults other than
 * null.
 */
package com.evletix.intserv.insu.domain;

public class NoticeResult {
    private String answer;
    private String yesNo;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getYesNo() {
        return yesNo;
    }

    public void setYesNo(String yesNo) {
        this.yesNo = yesNo;
    }
}

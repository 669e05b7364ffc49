/*
 * Holds one notice item: its id, the notice text, a yesNO value and a fill value, each a plain
 * String with an unchecked getter and setter.
 */
package com.evletix.intserv.insu.domain;

public class EisinsunoticePad {
	private String noticeId;

	private String yesNO;

	private String fill;

	private String notice;

	public String getNoticeId() {
		return noticeId;
	}

	public void setNoticeId(String noticeId) {
		this.noticeId = noticeId;
	}

	public String getYesNO() {
		return yesNO;
	}

	public void setYesNO(String yesNO) {
		this.yesNO = yesNO;
	}

	public String getFill() {
		return fill;
	}

	public void setFill(String fill) {
		this.fill = fill;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

}

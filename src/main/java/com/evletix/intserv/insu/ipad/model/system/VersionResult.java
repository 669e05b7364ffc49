/*
 * Tells the client whether to update, where to download the update from and what changed, all as
 * text or lists of text.
 */
package com.evletix.intserv.insu.ipad.model.system;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;
import java.util.List;

/**
 * Version check reply (ad_027): isUpdate "1" when a newer version is at downLoadUrl.
 */
public class VersionResult extends XmlResponse
{
	/**
	 * Kept as a string, so compare it as text; null means the reply set no flag.
	 */
	private String isUpdate;
	private String downLoadUrl;
	/**
	 * Each entry is one whole message; the list is null when the reply set none.
	 */
	private List<String> updateMsgs;

	public String getIsUpdate()
	{
		return isUpdate;
	}

	public void setIsUpdate(String isUpdate)
	{
		this.isUpdate = isUpdate;
	}

	public String getDownLoadUrl()
	{
		return downLoadUrl;
	}

	public void setDownLoadUrl(String downLoadUrl)
	{
		this.downLoadUrl = downLoadUrl;
	}

	public List<String> getUpdateMsgs()
	{
		return updateMsgs;
	}

	public void setUpdateMsgs(List<String> updateMsgs)
	{
		this.updateMsgs = updateMsgs;
	}
}

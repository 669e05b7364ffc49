/*
 * Serializable description of one static resource file: id, MD5 text, name, URL, suffix, numeric
 * type, status and flag codes, byte counts and an upload time. Plain accessors store and return
 * values unchanged. The only derived value is getFileSizeStr, which passes fileSize to
 * SyncResourceConstantUtil on every call.
 */
package com.n22.tplife.syncresource.domain;

import java.io.Serializable;

/**
 * A downloadable file of a static resource: where it is, its size and MD5, and how far the
 * download got.
 */
public class StaticFileInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String fileId;
	private String md5Code;
	private String fileName;
	private String url;
	private String fileSuffix;
	/**
	 * Boxed Integer, so this and the next three codes may be null; unboxing an unset one throws
	 * NullPointerException.
	 */
	private Integer fileType;
	private Integer status;
	private Integer forceFlag;
	private Integer upload_file;
	/**
	 * Primitive long, 0 until set; this is the value getFileSizeStr formats.
	 */
	private long fileSize;
	/**
	 * Primitive long defaulting to 0; nothing here keeps it within fileSize.
	 */
	private long loadsize;
	/**
	 * Boxed Long, so an unknown upload time stays null.
	 */
	private Long uploadTime;

	public String getFileId()
	{
		return fileId;
	}

	public void setFileId(String fileId)
	{
		this.fileId = fileId;
	}

	public String getMd5Code()
	{
		return md5Code;
	}

	public void setMd5Code(String md5Code)
	{
		this.md5Code = md5Code;
	}

	public String getFileName()
	{
		return fileName;
	}

	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public String getFileSuffix()
	{
		return fileSuffix;
	}

	public void setFileSuffix(String fileSuffix)
	{
		this.fileSuffix = fileSuffix;
	}

	public Integer getFileType()
	{
		return fileType;
	}

	public void setFileType(Integer fileType)
	{
		this.fileType = fileType;
	}

	public Integer getStatus()
	{
		return status;
	}

	public void setStatus(Integer status)
	{
		this.status = status;
	}

	public Integer getForceFlag()
	{
		return forceFlag;
	}

	public void setForceFlag(Integer forceFlag)
	{
		this.forceFlag = forceFlag;
	}

	public Integer getUpload_file()
	{
		return upload_file;
	}

	public void setUpload_file(Integer upload_file)
	{
		this.upload_file = upload_file;
	}

	public long getFileSize()
	{
		return fileSize;
	}

	public void setFileSize(long fileSize)
	{
		this.fileSize = fileSize;
	}

	public long getLoadsize()
	{
		return loadsize;
	}

	public void setLoadsize(long loadsize)
	{
		this.loadsize = loadsize;
	}

	public Long getUploadTime()
	{
		return uploadTime;
	}

	public void setUploadTime(Long uploadTime)
	{
		this.uploadTime = uploadTime;
	}

	/**
	 * Computed fresh from fileSize on each call; no string is cached.
	 */
	public String getFileSizeStr()
	{
		return SyncResourceConstantUtil.getFileSizeStr(fileSize);
	}
}

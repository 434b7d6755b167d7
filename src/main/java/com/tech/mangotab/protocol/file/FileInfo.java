/*
 * Holds the guid and path set after an upload, both starting empty; only the guid is read back, as
 * the server id.
 */
package com.tech.mangotab.protocol.file;

/**
 * 上传后的文件：服务端给的 Guid 和路径。
 */
public class FileInfo {
	private String guid = "";
	private String path = "";

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/** 相册页里引用照片用的 id，即 Guid */
	public String getServerId() {
		return guid;
	}
}

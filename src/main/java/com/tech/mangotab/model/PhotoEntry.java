/*
 * Serializable state of one photo slot. The text and the two label fields start as hint and prefix
 * text, so a fresh entry already has displayable labels. getDate and getLocation strip the
 * prefixes off again, and buildCaption joins the text and labels into the caption.
 */
package com.tech.mangotab.model;

import java.io.Serializable;

/**
 * 影集页上的一个照片位：照片文件、说给父母的话、拍摄时间和地点，上传后服务端给的 id。
 */
public class PhotoEntry implements Serializable {
	/**
	 * A slot whose text is never set carries this hint into buildCaption.
	 */
	static final String TEXT_HINT = "此处填写说给父母的话...";
	static final String TIME_PREFIX = "拍摄时间：";
	static final String PLACE_PREFIX = "拍摄地点：";

	/** 上传用的照片文件 */
	private String path = "";
	/** 显示用的照片文件（按 EXIF 转正、缩小过的副本） */
	private String originalPath = "";
	private String text = TEXT_HINT;
	private String timeLabel = TIME_PREFIX;
	private String locationLabel = PLACE_PREFIX;
	/** 重新编辑时照片的下载地址 */
	private String tag = "";
	private String serverId = "";

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getOriginalPath() {
		return originalPath;
	}

	public void setOriginalPath(String originalPath) {
		this.originalPath = originalPath;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/** "拍摄时间：…" */
	public String getTimeLabel() {
		return timeLabel;
	}

	public void setTimeLabel(String timeLabel) {
		this.timeLabel = timeLabel;
	}

	/** "拍摄地点：…" */
	public String getLocationLabel() {
		return locationLabel;
	}

	public void setLocationLabel(String locationLabel) {
		this.locationLabel = locationLabel;
	}

	/** 拍摄时间，不带标签 */
	public String getDate() {
		// Example: "拍摄时间：T" gives "T"; a label without the prefix is returned as it stands, and
		// the default label gives an empty string.
		return timeLabel.startsWith(TIME_PREFIX) ? timeLabel.substring(TIME_PREFIX.length()) : timeLabel;
	}

	/** 拍摄地点，不带标签 */
	public String getLocation() {
		return locationLabel.startsWith(PLACE_PREFIX) ? locationLabel.substring(PLACE_PREFIX.length()) : locationLabel;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	/**
	 * 照片说明：话、时间、地点各占一行，每行以换行结束；没有地点时不写地点行。
	 * 重新编辑时 CreateAlbumActivity.splitPhotoDesc 按"拍"字拆回这三项。
	 */
	public String buildCaption() {
		// Example: text "Hi", time label "拍摄时间：T" and the default location label give
		// "Hi\n拍摄时间：T\n"; a location label of "拍摄地点：P" appends "拍摄地点：P\n".
		String caption = text + "\n" + timeLabel + "\n";
		if (getLocation().length() > 0) {
			caption += locationLabel + "\n";
		}
		return caption;
	}
}

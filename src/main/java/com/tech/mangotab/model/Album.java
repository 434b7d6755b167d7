/*
 * Serializable album record whose URL helpers join baseUrl with an ID and the suffix _s.jpg. The
 * string fields start empty, so the helpers see null only if a setter passes it.
 */
package com.tech.mangotab.model;

import com.tech.mangotab.util.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 影集墙上的一本影集：服务端的预览图目录、封面和各页预览图的 id、寄送次数、订单数。
 */
public class Album implements Serializable {
	private int albumId;
	private String baseUrl = "";
	private String coverId = "";
	private int deliverCnt;
	private String photoIds = "";
	private long createTime;
	private int sequence;

	public int getAlbumId() {
		return albumId;
	}

	public void setAlbumId(int albumId) {
		this.albumId = albumId;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public String getCoverId() {
		return coverId;
	}

	public void setCoverId(String coverId) {
		this.coverId = coverId;
	}

	public int getDeliverCnt() {
		return deliverCnt;
	}

	public void setDeliverCnt(int deliverCnt) {
		this.deliverCnt = deliverCnt;
	}

	/** 逗号分隔的各页预览图 id */
	public String getPhotoIds() {
		return photoIds;
	}

	public void setPhotoIds(String photoIds) {
		this.photoIds = photoIds;
	}

	/** 创建时间，毫秒 */
	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	/** 订单数，大于 0 表示已下过订单 */
	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public String formatCreateDate() {
		// The date text format is decided by CommonUtils.formatDate.
		return CommonUtils.formatDate(createTime);
	}

	/** 封面预览图的地址 */
	public String getCoverFileName() {
		// Example: coverId "17" gives baseUrl + "17_s.jpg"; an empty coverId gives baseUrl +
		// "_s.jpg".
		return baseUrl + coverId + "_s.jpg";
	}

	/** 各页预览图的地址，按页序 */
	public ArrayList<String> getPhotoUrls() {
		ArrayList<String> urls = new ArrayList<String>();
		// Empty pieces are skipped: "3,,5" yields two URLs, and an empty photoIds yields an empty
		// list.
		for (String id : photoIds.split(",")) {
			if (id.length() > 0) {
				urls.add(baseUrl + id + "_s.jpg");
			}
		}
		return urls;
	}
}

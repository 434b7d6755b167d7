/*
 * Plain data holder with getters and setters for cover and photo ids, a preview directory URL,
 * order and delivery counts, album and account ids, a creation time and a page list. toString
 * reports only the page list, writing each item in brackets followed by a space.
 */
package com.tech.mangotab.entity;

import java.util.List;

public class ChapterInfo {

	/**
	 * This is a raw List; toString casts it to List<PhotoSet>, so elements of any other type throw
	 * ClassCastException when the object is printed.
	 */
	private List pageList;
	private int orderCount;
	private String coverId;
	private String photoIds;
	private String previewDirUrl;
	private int albumId;
	private long createTime;
	private int deliverCount;
	private int userAccountId;

	public String getPhotoIds() {
		return photoIds;
	}

	public void setOrderCount(int orderCount) {
		this.orderCount = orderCount;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setPhotoIds(String photoIds) {
		this.photoIds = photoIds;
	}

	public void setPageList(List pageList) {
		this.pageList = pageList;
	}

	public int getOrderCount() {
		return orderCount;
	}

	public void setAlbumId(int albumId) {
		this.albumId = albumId;
	}

	public void setPreviewDirUrl(String previewDirUrl) {
		this.previewDirUrl = previewDirUrl;
	}

	public String getPreviewDirUrl() {
		return previewDirUrl;
	}

	public void setUserAccountId(int userAccountId) {
		this.userAccountId = userAccountId;
	}

	public void setCoverId(String coverId) {
		this.coverId = coverId;
	}

	public List getPageList() {
		return pageList;
	}

	public void setDeliverCount(int deliverCount) {
		this.deliverCount = deliverCount;
	}

	public int getAlbumId() {
		return albumId;
	}

	public String getCoverId() {
		return coverId;
	}

	public long getCreateTime() {
		return createTime;
	}

	public int getDeliverCount() {
		return deliverCount;
	}

	@Override
	public String toString() {
		// Example: two items print as "pageList:[a] [b] " with a trailing space, and a null or
		// empty list prints as "pageList:null".
		String str = "pageList:";

		if (pageList != null && pageList.size() > 0) {
			for (PhotoSet item : (List<PhotoSet>) pageList) {
				str += "[" + item.toString() + "]" + " ";
			}
		} else {
			str += "null";
		}
		return str;
	}
}

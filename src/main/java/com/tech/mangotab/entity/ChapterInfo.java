package com.tech.mangotab.entity;

import java.util.List;

public class ChapterInfo {

	private List pageList;
	private int totalPages;
	private String title;
	private String chapterName;
	private String coverUrl;
	private int sortOrder;
	private long timestamp;
	private int status;
	private int pageCount;

	public String getChapterName() {
		return chapterName;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}

	public void setPageList(List pageList) {
		this.pageList = pageList;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List getPageList() {
		return pageList;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public String getTitle() {
		return title;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public int getStatus() {
		return status;
	}

	@Override
	public String toString() {
		// Only the page list is printed; every other field is left out.
		String str = "pageList:";

		// An empty list prints the same as null: "pageList:null".
		if (pageList != null && pageList.size() > 0) {
			// Unchecked cast: any item that is not a PhotoSet throws ClassCastException. Two items
			// print as "pageList:[a] [b] ", with a trailing space.
			for (PhotoSet item : (List<PhotoSet>) pageList) {
				str += "[" + item.toString() + "]" + " ";
			}
		} else {
			str += "null";
		}
		return str;
	}
}

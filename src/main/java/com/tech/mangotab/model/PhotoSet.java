package com.tech.mangotab.model;

import java.io.Serializable;

/**
 * 影集的一页：版式和 4 个照片位。版式 0 封面，1 单图，2 上下，3 左右，4 四图，5 封底；
 * 各版式用到的照片位数是 1、1、2、2、4、1，其余的照片位不上传也不提交。
 */
public class PhotoSet implements Serializable {
	private static final int[] SLOT_COUNTS = { 1, 1, 2, 2, 4, 1 };

	public PhotoEntry[] slots = new PhotoEntry[4];
	private int layoutType;
	private String title;
	private int state;
	private String[] photoIds;
	private final Info info = new Info();

	/** 重新编辑时各照片位在服务端的 id */
	public static class Info implements Serializable {
		public String[] pageId = new String[4];
	}

	public PhotoSet(int layoutType) {
		this.layoutType = layoutType;
		for (int i = 0; i < slots.length; i++) {
			slots[i] = new PhotoEntry();
		}
	}

	public PhotoEntry getSlot(int index) {
		return slots[index];
	}

	public int getLayoutType() {
		return layoutType;
	}

	public void setLayoutType(int layoutType) {
		this.layoutType = layoutType;
	}

	/** 版式代号，如 "P2A" */
	public void setTitle(String title) {
		this.title = title;
	}

	/** 页在影集中的序号 */
	public void setState(int state) {
		this.state = state;
	}

	/** 重新编辑时解码出的各照片说明 */
	public String[] getPhotoIds() {
		return photoIds;
	}

	public void setPhotoIds(String[] photoIds) {
		this.photoIds = photoIds;
	}

	public Info getInfo() {
		return info;
	}

	public boolean hasPhoto(int index) {
		String path = slots[index].getPath();
		return path != null && path.length() > 0;
	}

	/** 本页版式用到的照片位中有照片的个数 */
	public int countPhotos() {
		int count = 0;
		for (int i = 0; i < SLOT_COUNTS[layoutType]; i++) {
			if (hasPhoto(i)) {
				count++;
			}
		}
		return count;
	}

	/** 本页要么没有照片，要么版式用到的照片位都有照片 */
	public boolean allPhotosPresent() {
		int count = countPhotos();
		return count == 0 || count == SLOT_COUNTS[layoutType];
	}
}

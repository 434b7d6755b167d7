/*
 * Holds one activity's details as deserialized by ActionParser through Gson, which fills the
 * private fields by matching their names, so renaming a field changes which JSON key it reads.
 * Callers read the lives either as the whole list or one entry at a time. liveNum is stored on its
 * own, and nothing here keeps it equal to the size of the list.
 */
package com.lecloud.skin.actionlive.model;

import java.util.List;

public class ActionInfo {
	private String activityId;
	private String activityName;
	private String coverImgUrl;
	private String description;
	private String errCode;
	private String errMsg;
	private List<LiveInfo> lives;
	private int liveNum;
	private String playerPageUrl;

	public String getActivityId() {
		return this.activityId;
	}

	public String getActivityName() {
		return this.activityName;
	}

	public String getCoverImgUrl() {
		return this.coverImgUrl;
	}

	public String getDescription() {
		return this.description;
	}

	public String getErrCode() {
		return this.errCode;
	}

	public String getErrMsg() {
		return this.errMsg;
	}

	/**
	 * Returns null when the list is missing or empty; otherwise the index goes straight to
	 * List.get, so an index past the end throws IndexOutOfBoundsException instead of returning
	 * null.
	 */
	public LiveInfo getLiveInfo(int index) {
		if ((this.lives != null) && (this.lives.size() != 0)) {
			return this.lives.get(index);
		}

		return null;
	}

	public List getLiveInfos() {
		return this.lives;
	}

	public int getLiveNum() {
		return this.liveNum;
	}

	public String getPlayerPageUrl() {
		return this.playerPageUrl;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public void setCoverImgUrl(String coverImgUrl) {
		this.coverImgUrl = coverImgUrl;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public void setLiveInfos(List liveInfos) {
		this.lives = liveInfos;
	}

	public void setLiveNum(int liveNum) {
		this.liveNum = liveNum;
	}

	public void setPlayerPageUrl(String playerPageUrl) {
		this.playerPageUrl = playerPageUrl;
	}

	@Override
	public String toString() {
		// A null list prints as an empty string after "lives:" rather than as the word null.
		String livesStr = "";
		if (this.lives != null) {
			livesStr = this.lives.toString();
		}

		return "ActionInfo [activityId=" + this.activityId
				+ ", activityName=" + this.activityName
				+ ", liveNum=" + this.liveNum + ",lives:" + livesStr
				+ "]";
	}
}

/*
 * Read-only counts of queued and online viewers, with getters only.
 */
package com.lecloud.skin.actionlive.model;

/**
 * 活动的排队人数与在线人数
 */
public class LinePeople {
	private int lineNum;
	private int onlineNum;

	public int getLineNum() {
		return this.lineNum;
	}

	public int getOnlineNum() {
		return this.onlineNum;
	}
}

/*
 * Read-only holder of the queueing flag and refresh interval for an action-live event.
 */
package com.lecloud.skin.actionlive.model;

/**
 * 活动直播的配置：是否需要排队、人数刷新间隔（秒）
 */
public class ActionLiveConfig {
	private boolean needLine;
	private int refreshInterval;

	public boolean isNeedLine() {
		return this.needLine;
	}

	public int getRefreshInterval() {
		return this.refreshInterval;
	}
}

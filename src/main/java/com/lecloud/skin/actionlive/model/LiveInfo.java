/*
 * Read-only ids and status of one live stream; toString lists all three fields in bracket form.
 */
package com.lecloud.skin.actionlive.model;

/**
 * 活动中的一路直播
 */
public class LiveInfo {
	private String liveId;
	private String streamId;
	private int status;

	public String getLiveId() {
		return this.liveId;
	}

	public String getStreamId() {
		return this.streamId;
	}

	/**
	 * The status is a bare int whose codes are not defined here.
	 */
	public int getStatus() {
		return this.status;
	}

	@Override
	public String toString() {
		return "LiveInfo [liveId=" + this.liveId + ", streamId=" + this.streamId + ", status=" + this.status + "]";
	}
}

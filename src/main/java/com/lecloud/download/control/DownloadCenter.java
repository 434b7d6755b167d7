/*
 * Lazily created singleton, synchronized so that concurrent first calls get the same instance. It
 * stores a message-display flag that starts as true.
 */
package com.lecloud.download.control;

import android.content.Context;

/**
 * 离线下载中心（进程内一个）：播放中心绑定它；allowShowMsg 决定下载的提示是否显示
 */
public class DownloadCenter {
	private static DownloadCenter instance;
	private boolean showMsg = true;

	public static synchronized DownloadCenter getInstances(Context context) {
		if (instance == null) {
			instance = new DownloadCenter();
		}
		return instance;
	}

	public void allowShowMsg(boolean showMsg) {
		this.showMsg = showMsg;
	}
}

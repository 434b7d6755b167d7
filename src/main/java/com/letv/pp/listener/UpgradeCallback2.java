/*
 * Upgrade callback whose two default methods forward to onProgress and onComplete, so implementers
 * write only the three abstract methods.
 */
package com.letv.pp.listener;

/**
 * CDE 升级过程：下载进度、结果、状态。UpgradeTask 以 onDownloadProgress/onUpgradeResult 调用前两者
 */
public interface UpgradeCallback2 {

	public void onProgress(int percent);

	public void onComplete(boolean result);

	public void onStatus(int status);

	default void onDownloadProgress(int percent) {
		onProgress(percent);
	}

	default void onUpgradeResult(boolean result) {
		onComplete(result);
	}
}

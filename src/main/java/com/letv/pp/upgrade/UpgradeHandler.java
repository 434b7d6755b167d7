/*
 * Receives message 1 posted by UpgradeTask, with arg1 as the action (0 request, 1 download) and
 * arg2 as the result. It reports each pair, then reschedules the timer to a one-minute retry after
 * a failure flagged by downloadFailed, or back to the normal period otherwise.
 */
package com.letv.pp.upgrade;

import android.os.Handler;
import android.os.Message;

class UpgradeHandler extends Handler {

	final UpgradeTask task;

	UpgradeHandler(UpgradeTask task) {
		this.task = task;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 1:
			task.reportUpgradeResult(msg.arg1, msg.arg2);
			// Action 0 with result 0 is the interim "new version found" message, so it is reported
			// but the timer is left alone while the download continues.
			if (msg.arg1 == 0 && msg.arg2 == 0)
				break;
			// arg1:0请求,1下载,arg2结果
			if (task.upgradeEnabled) {
				if (task.downloadFailed) {
					task.restartTimerTask();
				} else {
					task.setNormalTimerSchedule();
				}
			}
			break;

		default:
			break;
		}
	}

}

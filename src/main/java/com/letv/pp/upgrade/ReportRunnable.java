/*
 * Runnable that turns an action and result code into a report URL through the upgrade task and
 * sends it with CdeUtils.dataReport.
 */
package com.letv.pp.upgrade;

import com.letv.pp.util.CdeUtils;

class ReportRunnable implements Runnable {

	final UpgradeTask task;

	final int action;
	final int result;

	ReportRunnable(UpgradeTask task, int action, int result) {
		this.task = task;
		this.action = action;
		this.result = result;
	}

	@Override
	public void run() {
		String url = task.buildReportUrl(action, result);
		CdeUtils.dataReport(url);
	}

}

/*
 * Requests an older page of records. When dayView already holds 30 or more sensor views it shows a
 * last-day toast instead, and it does nothing while a load is pending.
 */
package com.tech.mangotab;

import com.tech.mangotab.ui.OnActionListener;
import com.tech.mangotab.util.CommonUtils;

class SensorLoadMoreListener implements OnActionListener {
	final SensorRecordsActivity activity;

	SensorLoadMoreListener(SensorRecordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		if (activity.dayView.getSensorViewCount() >= 30) {
			activity.showLastDayToast();
		} else if (!activity.isLoading) {
			activity.isLoading = true;
			// 86400000 ms is one day. With pageIndex 6, the date requested is six days before now.
			long time = System.currentTimeMillis() - activity.pageIndex * 86400000L;
			String date = CommonUtils.formatDate(time);
			activity.loadRecords(date, true);
		}
	}
}

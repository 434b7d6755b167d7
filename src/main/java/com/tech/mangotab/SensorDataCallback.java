/*
 * Delivers a page of sensor records to SensorRecordsActivity's dayView. It clears isLoading on
 * both success and error so SensorLoadMoreListener can request again.
 */
package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;

import java.util.List;

class SensorDataCallback implements ApiCallback {
	final SensorRecordsActivity activity;
	private final boolean refresh;

	SensorDataCallback(SensorRecordsActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onSuccess(Object data) {
		onSensorDataLoaded((List) data);
	}

	public void onSensorDataLoaded(List items) {
		activity.hideProgress();
		// Only the first load, not a load-more refresh, resets dayView's base time to now.
		if (!refresh) {
			long baseTime = System.currentTimeMillis();
			activity.dayView.setBaseTime(baseTime);
		}
		activity.isLoading = false;
		activity.dayView.setSensorData(items);
		// Each successful page moves pageIndex 6 days further back, which is the offset
		// SensorLoadMoreListener uses for its next date.
		activity.pageIndex += 6;
	}

	@Override
	public void onError(String msg) {
		activity.hideProgress();
		if (!activity.isFinishing()) {
			Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
		}
		activity.isLoading = false;
	}

}

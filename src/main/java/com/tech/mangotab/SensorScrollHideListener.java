/*
 * Hides loadMoreLayout (keeping its space) when the view is clicked and schedules it to reappear
 * after 2000 ms on the activity's handler.
 */
package com.tech.mangotab;

import android.view.View;

import com.tech.mangotab.ui.ViewClickCallback;

class SensorScrollHideListener implements ViewClickCallback {
	final SensorRecordsActivity activity;

	SensorScrollHideListener(SensorRecordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onViewClick(View view) {
		activity.loadMoreLayout.setVisibility(View.INVISIBLE);
		this.activity.handler.postDelayed(new ShowDelayedRunnable(this), 2000);
	}
}

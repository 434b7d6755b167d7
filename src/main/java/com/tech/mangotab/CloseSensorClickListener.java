/*
 * Finishes SensorRecordsActivity when the attached view is tapped; no result is set first.
 */
package com.tech.mangotab;

import android.view.View;

class CloseSensorClickListener implements View.OnClickListener {
	final SensorRecordsActivity activity;

	CloseSensorClickListener(SensorRecordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

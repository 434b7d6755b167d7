/*
 * Moves to the previous of six sensor pages, wrapping from 0 to 5. It relaunches
 * SensorRecordsActivity at that position and closes the current one without animation.
 */
package com.tech.mangotab;

import android.view.View;

class PrevSensorClickListener implements View.OnClickListener {
	final SensorRecordsActivity activity;

	PrevSensorClickListener(SensorRecordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.position--;
		if (activity.position < 0) {
			activity.position = 5;
		}
		SensorRecordsActivity.startWithoutAnim(activity, activity.position);
		activity.closeWithoutAnim();
	}
}

/*
 * Moves to the next of six sensor pages, wrapping from 5 back to 0. It starts a new
 * SensorRecordsActivity at that position and closes this one without animation.
 */
package com.tech.mangotab;

import android.view.View;

class NextSensorClickListener implements View.OnClickListener {
	final SensorRecordsActivity activity;

	NextSensorClickListener(SensorRecordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.position++;
		if (activity.position >= 6) {
			activity.position = 0;
		}
		SensorRecordsActivity.startWithoutAnim(activity, activity.position);
		activity.closeWithoutAnim();

	}
}

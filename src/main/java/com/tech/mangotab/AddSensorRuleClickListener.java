/*
 * Opens SensorRuleNewActivity for the current sensor, passing recordId as the sensorId extra, and
 * slides the new screen in from the right.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.view.View;

class AddSensorRuleClickListener implements View.OnClickListener {
	final SensorRecordsActivity activity;

	AddSensorRuleClickListener(SensorRecordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SensorRuleNewActivity.class);
		intent.putExtra("sensorId", activity.recordId);
		// Request code 1000 comes back to this activity with the result when the new rule screen
		// closes.
		activity.startActivityForResult(intent, 1000);
		activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
	}
}

/*
 * Handles the reply to a rule update. On success it toggles the activity's use state and
 * broadcasts UPDATE_SENSOR_DATA; on error it shows a toast unless the activity is finishing.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;

class RuleUpdateCallback implements ApiCallback {
	final SensorRuleActivity activity;

	RuleUpdateCallback(SensorRuleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object msg) {

		onRuleUpdated((String) msg);
	}

	public void onRuleUpdated(String msg) {
		activity.toggleUseState();
		Intent intent = new Intent("com.tech.mangotab.UPDATE_SENSOR_DATA");
		activity.sendBroadcast(intent);
	}

	@Override
	public void onError(String error) {
		if (!activity.isFinishing()) {
			// The toast uses the application context rather than the activity.
			Toast.makeText(activity.getApplicationContext(), error,
					Toast.LENGTH_SHORT).show();
		}
	}

}

/*
 * Reports the outcome of saving a rule in SensorRuleActivity. On success it broadcasts
 * UPDATE_SENSOR_DATA, shows a toast and closes the screen 500 ms later; on error it shows a toast.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;

class RuleSaveCallback implements ApiCallback {
	final SensorRuleActivity activity;

	RuleSaveCallback(SensorRuleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object msg) {

		onRuleSaved((String) msg);
	}

	public void onRuleSaved(String msg) {
		// The save button is re-enabled on both paths, so another attempt is possible.
		activity.saveButton.setEnabled(true);
		if (!activity.isFinishing()) {
			Intent intent = new Intent("com.tech.mangotab.UPDATE_SENSOR_DATA");
			activity.sendBroadcast(intent);
			Toast.makeText(activity, "规则保存成功", Toast.LENGTH_SHORT).show();
			activity.saveButton.postDelayed(new FinishRuleRunnable(this), 500);
		}
	}

	@Override
	public void onError(String error) {
		activity.saveButton.setEnabled(true);
		if (!activity.isFinishing()) {
			Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
		}
	}

}

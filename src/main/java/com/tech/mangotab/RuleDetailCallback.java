/*
 * Receives a loaded SensorRule, stores it on SensorRuleActivity and binds it to the screen. Errors
 * are toasted unless the activity is finishing.
 */
package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.model2.SensorRule;

class RuleDetailCallback implements ApiCallback {
	final SensorRuleActivity activity;

	RuleDetailCallback(SensorRuleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		onRuleLoaded((SensorRule) data);
	}


	public void onRuleLoaded(SensorRule rule) {
		// Progress is hidden on both the success and the error path, so the indicator does not
		// outlast the reply.
		activity.hideProgress();
		activity.sensorRule = rule;
		activity.bindRuleState(activity.sensorRule);
	}

	@Override
	public void onError(String error) {
		activity.hideProgress();
		if (!activity.isFinishing()) {
			Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
		}
	}


}

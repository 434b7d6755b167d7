/*
 * Finishes SensorRuleActivity when its close control is tapped; no result is set.
 */
package com.tech.mangotab;

import android.view.View;

class RuleCloseListener implements View.OnClickListener {
	final SensorRuleActivity activity;

	RuleCloseListener(SensorRuleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

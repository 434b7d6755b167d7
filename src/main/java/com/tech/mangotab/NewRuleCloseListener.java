/*
 * Finishes SensorRuleNewActivity when its close control is tapped, without submitting the rule.
 */
package com.tech.mangotab;

import android.view.View;

class NewRuleCloseListener implements View.OnClickListener {
	final SensorRuleNewActivity activity;

	NewRuleCloseListener(SensorRuleNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

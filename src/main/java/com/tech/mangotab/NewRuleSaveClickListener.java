/*
 * Hands a tap on the save control to SensorRuleNewActivity.submitRule.
 */
package com.tech.mangotab;

import android.view.View;

class NewRuleSaveClickListener implements View.OnClickListener {
	final SensorRuleNewActivity activity;

	NewRuleSaveClickListener(SensorRuleNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitRule();
	}
}

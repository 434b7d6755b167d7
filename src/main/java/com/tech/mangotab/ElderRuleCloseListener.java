/*
 * Finishes SensorRuleElderActivity when its close control is tapped; no result is set here.
 */
package com.tech.mangotab;

import android.view.View;

class ElderRuleCloseListener implements View.OnClickListener {
	final SensorRuleElderActivity activity;

	ElderRuleCloseListener(SensorRuleElderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

/*
 * Adds a dose time on each pick while drugCount is at most 4, so drugCount stops at 5. The time is
 * read from addDrugButton, not from the callback argument.
 */
package com.tech.mangotab;

import com.tech.mangotab.ui.TimeSelectionCallback;

class RuleTimeSelectListener implements TimeSelectionCallback {
	final SensorRuleNewActivity activity;

	RuleTimeSelectListener(SensorRuleNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeSelected(String time) {
		if (activity.drugCount <= 4) {
			activity.drugCount++;
			activity.addDrugTime(activity.drugCount,activity.addDrugButton.getTimeString());
		}
	}

	@Override
	public void onTimeCleared(String time) {

	}
}

/*
 * Shows notifyLayout while the rule switch is checked and sets it to GONE when unchecked, so the
 * notification options take no space then.
 */
package com.tech.mangotab;

import android.view.View;
import android.widget.CompoundButton;

class RuleEnabledChangeListener implements CompoundButton.OnCheckedChangeListener {
	final SensorRuleActivity activity;

	RuleEnabledChangeListener(SensorRuleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.notifyLayout.setVisibility(View.VISIBLE);
		} else {
			activity.notifyLayout.setVisibility(View.GONE);
		}
	}
}

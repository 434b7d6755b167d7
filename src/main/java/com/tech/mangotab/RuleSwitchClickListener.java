/*
 * Reacts to a tap on onOffCheck once its state has already flipped. Turning it off asks for
 * confirmation through showCloseDialog; turning it on saves the notify state at once.
 */
package com.tech.mangotab;

import android.view.View;

class RuleSwitchClickListener implements View.OnClickListener {
	final SensorRuleNewActivity activity;

	RuleSwitchClickListener(SensorRuleNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean theBln = activity.onOffCheck.isChecked();
		if (!theBln) {
			activity.showCloseDialog(theBln);
		} else {
			activity.saveNotify(theBln, activity.onOffCheck);
		}
	}
}

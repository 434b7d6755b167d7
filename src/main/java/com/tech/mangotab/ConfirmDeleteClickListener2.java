/*
 * Dialog button handler for SensorRuleNewActivity. When notify is false it turns the on/off state
 * back on before dismissing the dialog; when true it only dismisses.
 */
package com.tech.mangotab;

import android.app.Dialog;
import android.view.View;

class ConfirmDeleteClickListener2 implements View.OnClickListener {
	final SensorRuleNewActivity activity;
	private final boolean notify;
	private final Dialog dialog;

	ConfirmDeleteClickListener2(SensorRuleNewActivity activity, boolean notify, Dialog dialog) {
		this.activity = activity;
		this.notify = notify;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (!notify) {
			activity.setOnOffState(true);
		}
		dialog.dismiss();
	}
}

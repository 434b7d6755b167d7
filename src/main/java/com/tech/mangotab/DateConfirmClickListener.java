/*
 * Confirms the chosen days. After calling saveDays, it returns the activity's dateFlags as the
 * date extra with result code 0 and closes the screen.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.view.View;

class DateConfirmClickListener implements View.OnClickListener {
	final SensorRuleDateActivity activity;

	DateConfirmClickListener(SensorRuleDateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveDays();
		Intent intent = new Intent();
		intent.putExtra("date", activity.dateFlags);
		activity.setResult(0, intent);
		activity.finish();
	}
}

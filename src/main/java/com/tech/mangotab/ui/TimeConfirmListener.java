/*
 * Commits the pending time from TimeChangeListener: shows it on the button, stores it as the shown
 * string and minutes, and closes the popup.
 */
package com.tech.mangotab.ui;

import android.view.View;

class TimeConfirmListener implements View.OnClickListener{

	final TimeButton button;

	TimeConfirmListener(TimeButton button) {
		this.button = button;
	}

	@Override
	public void onClick(View view) {
		button.setText(button.timeString);
		button.shownTimeString = button.timeString;
		button.shownMinutes = button.totalMinutes;
		button.popupWindow.dismiss();
	}
}

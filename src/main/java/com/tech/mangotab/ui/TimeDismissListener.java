package com.tech.mangotab.ui;

import android.widget.PopupWindow;

class TimeDismissListener implements PopupWindow.OnDismissListener {

	final TimeButton button;

	TimeDismissListener(TimeButton button) {
		this.button = button;
	}

	@Override
	public void onDismiss() {
		// Closed without 确定 (the back key), the button keeps the time it shows.
		button.timeString = button.shownTimeString;
		button.totalMinutes = button.shownMinutes;
	}
}

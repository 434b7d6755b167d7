/*
 * Records the wheel time on the time button as pending HH:mm text and as minutes since midnight;
 * nothing is shown until confirm.
 */
package com.tech.mangotab.ui;

import com.tech.mangotab.ui.timepicker.OnTimeSelectedListener;

class TimeChangeListener implements OnTimeSelectedListener {

	final TimeButton button;

	TimeChangeListener(TimeButton button) {
		this.button = button;
	}

	@Override
	public void onTimeSelected(int hour, int min) {
		boolean minSelected = button.minWheelShown;
		// With the minute wheel hidden, minutes count as 0: 9:35 becomes "09:00" and 540.
		if(!minSelected) {
			min = 0;
		}
		String hourText = hour < 10?"0" + hour:"" + hour;
		String minText = min < 10?"0" + min:"" + min;
		String timeString = hourText + ":" + minText;
		button.totalMinutes = hour * 60 + min;
		button.timeString = timeString;
	}
}

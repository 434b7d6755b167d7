/*
 * Writes each wheel change straight into the add popup's time text as zero-padded HH:mm, so 7 and
 * 5 give "07:05"; AddConfirmListener reads that text later.
 */
package com.tech.mangotab.ui;

import com.tech.mangotab.ui.timepicker.OnTimeSelectedListener;

class TimeTextListener implements OnTimeSelectedListener {

	final AddTimeButton button;

	TimeTextListener(AddTimeButton button) {
		this.button = button;
	}

	@Override
	public void onTimeSelected(int hour, int min) {
		String hourText = hour < 10?"0" + hour:"" + hour;
		String minText = min < 10?"0" + min:"" + min;
		String timeString = hourText + ":" + minText;
		button.timeText.setText(timeString);
	}

}

/*
 * Stores the picked time on the owner as zero-padded HH:MM text and as minutes since midnight. For
 * example, 9 and 5 give 09:05 and 545.
 */
package com.tech.mangotab.ui;

import com.tech.mangotab.ui.timepicker.OnTimeSelectedListener;

class TimePickedListener implements OnTimeSelectedListener {
    final SimpleTimeButton owner;

    TimePickedListener(SimpleTimeButton owner) {
        this.owner = owner;
    }

	@Override
	public void onTimeSelected(int hour, int minute) {
		String hourStr = "" + hour;
		if (hour < 10) {
			hourStr = "0" + hourStr;
		}
		String minuteStr = "" + minute;
		if (minute < 10) {
			minuteStr = "0" + minuteStr;
		}
		String timeString = hourStr + ":"
				+ minuteStr;
		owner.totalMinutes = 60 * hour + minute;
		owner.timeString = timeString;
	}

}

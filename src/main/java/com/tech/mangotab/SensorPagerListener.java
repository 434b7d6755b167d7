/*
 * Pulling down steps the sensor page back and pulling up steps it forward among six positions,
 * wrapping 0 to 5 and 5 to 0. Each pull relaunches SensorRecordsActivity at the new position and
 * closes this instance without animation.
 */
package com.tech.mangotab;

import com.tech.mangotab.ui.PullListener;

class SensorPagerListener implements PullListener {
	final SensorRecordsActivity activity;

	SensorPagerListener(SensorRecordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDown() {
		activity.position--;
		if (activity.position < 0) {
			activity.position = 5;
		}
		SensorRecordsActivity.startWithoutAnim(activity, activity.position);
		activity.closeWithoutAnim();
	}

	@Override
	public void onPullUp() {
		activity.position++;
		if (activity.position >= 6) {
			activity.position = 0;
		}
		SensorRecordsActivity.startWithoutAnim(activity, activity.position);
		activity.closeWithoutAnim();
	}
}

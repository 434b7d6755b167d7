/*
 * Fires after the 2-second delay and hands the reshowing of loadMoreLayout to the UI thread.
 */
package com.tech.mangotab;

class ShowDelayedRunnable implements Runnable {
	final SensorScrollHideListener parent;

	ShowDelayedRunnable(SensorScrollHideListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		this.parent.activity.runOnUiThread(new ShowViewRunnable(this));
	}
}

/*
 * Timer task that performs one upgrade request each time the timer fires.
 */
package com.letv.pp.upgrade;

import java.util.TimerTask;

class UpgradeTimerTask extends TimerTask {

	final UpgradeTask task;

	UpgradeTimerTask(UpgradeTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.requestUpgrade();
	}

}

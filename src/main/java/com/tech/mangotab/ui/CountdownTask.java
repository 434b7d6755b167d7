/*
 * Timer task that sends one tick to the button's handler on each run, counting down to zero.
 */
package com.tech.mangotab.ui;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
	final ApplyVerifyCodeButton button;
	private int secondsLeft = 60;

	public CountdownTask(ApplyVerifyCodeButton button, int time) {
		super();
		this.button = button;
		secondsLeft = time;
	}

	@Override
	public void run() {
		// Example: time 3 sends 3, 2, 1, 0; after 0 is sent the counter is -1 and the task cancels
		// itself.
		button.handler.sendEmptyMessage(secondsLeft--);
		if (secondsLeft == -1) {
			this.cancel();
		}
	}
}

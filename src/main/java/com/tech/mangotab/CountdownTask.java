/*
 * Posts an empty message from the Timer thread so that the owner's handler updates the views on
 * its own thread.
 */
package com.tech.mangotab;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
	final ResetPwdFragment owner;


	CountdownTask(ResetPwdFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.handler.sendEmptyMessage(0);
	}
}

/*
 * Runnable that finishes its activity when run; finishDelayed posts it.
 */
package com.tech.mangotab;

class FinishTask implements Runnable {
	final BaseActivity activity;
	FinishTask(BaseActivity act) {
		this.activity = act;
	}

	@Override
	public void run() {
		activity.finish();
	}
}

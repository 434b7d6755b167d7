/*
 * Runnable tied to a SensorDaysView; run has no body, so posting it does nothing.
 */
package com.tech.mangotab.ui;

class NoOpRunnable implements Runnable {
    final SensorDaysView owner;

    NoOpRunnable(SensorDaysView owner) {
        this.owner = owner;
    }

	@Override
	public void run() {
	}

}

/*
 * UI-thread step of each timer tick, which calls setPollingEnabled(false) on the sensor state
 * activity.
 */
package com.tech.mangotab;

class StatePollUiRunnable implements Runnable {
   final StatePollTask task;

    StatePollUiRunnable(StatePollTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.owner.activity.setPollingEnabled(false);
    }
}

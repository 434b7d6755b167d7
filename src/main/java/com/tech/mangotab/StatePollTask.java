/*
 * Timer task that runs on the Timer's background thread and hands its work to the UI thread
 * through the activity.
 */
package com.tech.mangotab;

import java.util.TimerTask;

class StatePollTask extends TimerTask {
   final ModifySuccessCallback owner;

    StatePollTask(ModifySuccessCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.runOnUiThread(new StatePollUiRunnable(this));
    }
}

/*
 * Background task that asks the controller's cdeHelper to stop finalUrl, read when the task runs,
 * and then logs the stop.
 */
package com.b.a.c.player;

import android.util.Log;

import com.lecloud.common.base.comm.SilentTask;

class StopCdeTask extends SilentTask {
    final PlayController owner;

    StopCdeTask(PlayController controller) {
        this.owner = controller;
    }

    @Override
    public void runInBackground() {
        this.owner.cdeHelper.stopPlay(this.owner.finalUrl);
        Log.v("PlayController", "[CDEStopPlay] stopCDE");
    }
}

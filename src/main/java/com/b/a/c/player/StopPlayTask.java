/*
 * Background task that stops cdeHelper playback for the controller's finalUrl, read at run time;
 * loadFromUtp queues it.
 */
package com.b.a.c.player;

import com.lecloud.common.base.comm.SilentTask;

class StopPlayTask extends SilentTask {
    final PlayController owner;

    StopPlayTask(PlayController controller) {
        this.owner = controller;
    }

    @Override
    public void runInBackground() {
        this.owner.cdeHelper.stopPlay(this.owner.finalUrl);
    }
}

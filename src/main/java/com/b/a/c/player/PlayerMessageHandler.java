/*
 * Handler that passes what=1 status messages from videoStatus to handleStatus on its looper and
 * ignores every other message.
 */
package com.b.a.c.player;

import android.os.Handler;
import android.os.Message;

class PlayerMessageHandler extends Handler {
    final PlayController owner;

    PlayerMessageHandler(PlayController controller) {
        this.owner = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.owner.handleStatus(msg.obj);
            default:
        }
    }
}

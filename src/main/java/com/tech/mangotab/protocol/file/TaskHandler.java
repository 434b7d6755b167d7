/*
 * Main-looper Handler that hands each message to its owning HttpTask's dispatchMessage, which maps
 * the message code to a Callback method.
 */
package com.tech.mangotab.protocol.file;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class TaskHandler extends Handler {

    final HttpTask task;

    TaskHandler(HttpTask t, Looper l) {
        super(l);
        task = t;
    }

    @Override
    public void handleMessage(Message msg) {
        task.dispatchMessage(msg);
    }
}

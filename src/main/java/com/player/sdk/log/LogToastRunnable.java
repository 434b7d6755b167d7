/*
 * Shows the log file path in a long toast on the handler's thread, using the collector's context.
 */
package com.player.sdk.log;

import android.widget.Toast;

class LogToastRunnable implements Runnable {
    final LogFetchThread owner;

    LogToastRunnable(LogFetchThread owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        Toast.makeText(owner.collector.context, "写入路径："+LogCollector.logFilePath, Toast.LENGTH_LONG).show();
    }

}

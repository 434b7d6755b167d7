/*
 * Runs the collector's logcat command on its own thread and logs each line read from the process
 * output. It then posts a LogToastRunnable to the collector's handler.
 */
package com.player.sdk.log;

import com.lecloud.common.base.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

class LogFetchThread extends Thread {
    final LogCollector collector;

    LogFetchThread(LogCollector collector) {
        this.collector = collector;
    }
    
    @Override
    public void run() {
        try {
            Logger.e("fetchLog", "start fetch log....");
            String result = "";
            // With -d, logcat writes its current buffer and exits, so readLine reaches the end of
            // the stream.
            Process process = Runtime.getRuntime().exec(collector.fetchCommand);
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            String str;
            try {
                while ((str = bufferedReader.readLine()) != null) {
                    result += str + "\n";
                    Logger.e("fetchLog", "line:" + str);
                }
            } finally {
                // The nested finally destroys the process even if closing the reader throws.
                try {
                    bufferedReader.close();
                } finally {
                    process.destroy();
                }
            }
            Logger.e("fetchLog", "result:" + result);
            collector.handler.post(new LogToastRunnable(this));
        } catch (IOException ioe) {
            Logger.e("fetchLog", "fetch log error");
            ioe.printStackTrace();
        }
    }

    

}

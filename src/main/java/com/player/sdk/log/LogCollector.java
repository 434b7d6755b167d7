/*
 * Keeps one lazily created collector that dumps logcat to a file on external storage through a
 * background LogFetchThread, whose toast is posted back through this object's Handler.
 */
package com.player.sdk.log;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import java.io.File;

public class LogCollector {
    Context context;
    String fetchCommand = "logcat -d -f /sdcard/PlayerSdk.log";
    static String logFilePath;
    /**
     * The Handler is built with no Looper argument, so it binds to the thread that first calls
     * getInstance, and that thread must have a Looper.
     */
    Handler handler = new Handler();
    
    public static LogCollector getInstance(Context context) {
        // Only the first caller's context is stored; contexts passed in later calls are ignored.
        if (null == instance) {
            instance = new LogCollector(context);
        }
        return instance;
    }

    private LogCollector(Context context) {
        this.context = context;
        resolveLogPath();
    }
    
    private void resolveLogPath() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File path = Environment.getExternalStorageDirectory();
            logFilePath = path.getPath() + "/PlayerSdk.log";
            fetchCommand = "logcat -d -f " + logFilePath;
            }
    }

    public void fetchLog() {
        new LogFetchThread(this).start();
    }

    private static LogCollector instance = null;

}

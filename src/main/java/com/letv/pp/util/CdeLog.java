package com.letv.pp.util;

import android.util.Log;

/**
 * 日志输出类
 */
public class CdeLog {

    /**
     * Bit mask: 0x1 debug, 0x2 info, 0x8 error. The default 30 (0x1E) enables info and error but
     * not debug.
     */
    private static int logLevel = 30;

    public static final void setLogLevel(int level) {
        logLevel = level;
    }

    /**
     * debug日志输出
     *
     * @param tag     标签
     * @param message 标记内容
     */
    public static final void logDebug(String tag, String message) {
        if ((logLevel & 0x1) != 0)
            Log.d(tag, message);
    }

    /**
     * info日志输出
     *
     * @param tag     标签
     * @param message 标记内容
     */
    public static final void logInfo(String tag, String message) {
        if ((logLevel & 0x2) != 0)
            Log.i(tag, message);
    }

    /**
     * error日志输出
     *
     * @param tag     标签
     * @param message 标记内容
     */
    public static final void logError(String tag, String message) {
        if ((logLevel & 0x8) != 0)
            Log.e(tag, message);
    }
}

/*
 * Logs debug lines prefixed by the package name, or by nothing when context is null.
 */
package com.lecloud.common.base.util;

import android.content.Context;

/**
 * 播放过程的调试日志，带上应用包名
 */
public class LogUtils {
    public static void buildLog(String msg, Context context) {
        Logger.d("PlayerLog", (context != null ? context.getPackageName() : "") + " " + msg);
    }
}

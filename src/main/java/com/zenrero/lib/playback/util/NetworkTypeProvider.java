/*
 * Maps the active network to a short label for reporting: none when absent or not connected, wifi,
 * ethernet, or mobile.
 */
package com.zenrero.lib.playback.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 上报用的联网方式：wifi、mobile、ethernet，无网络为 none
 */
public class NetworkTypeProvider {
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that is present but still connecting also counts as none.
        if (info == null || !info.isConnected()) {
            return "none";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ethernet";
            // Any other connection type falls here, so it is reported as mobile.
            default:
                return "mobile";
        }
    }
}

package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for the analytics vendor's update checker, which cannot be had: there is no update
 * server for this app, so the check finds nothing and shows nothing.
 */
public class UmengUpdateAgent {

    public static void update(Context context) {
    }
}

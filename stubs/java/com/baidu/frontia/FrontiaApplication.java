package com.baidu.frontia;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the push SDK's application helper, which cannot be had: the push service is a
 * server that commands other machines, so there is nothing to set up here.
 */
public class FrontiaApplication extends Application {

    public static void initFrontiaApplication(Context context) {
    }
}

/*
 * Sends one GET to the environment statistics endpoint describing the device: fixed leading
 * values, identifiers, network type, OS release, package, brand, model, screen size and a
 * timestamp, keyed by ParamKeys.statKeys.
 */
package com.player.sdk.report;

import android.content.Context;
import android.os.Build;

import com.lecloud.common.base.net.BaseRequest;
import com.lecloud.common.base.net.VolleyExecutor;
import com.player.sdk.live.ParamKeys;
import com.player.sdk.report.device.DeviceUtils;
import com.zenrero.lib.playback.util.NetworkTypeProvider;

/**
 * 启动时上报一次设备环境（ParamKeys.statKeys）
 */
public class StartupTracker {
    static final String ENV_URL = "http://stat.media.example/env/";

    private final Context context;

    public StartupTracker(Context context) {
        this.context = context;
    }

    public void report() {
        // Positional: values[i] is sent under statKeys[i], so this order must match the key order;
        // screen size is written as width*height, e.g. 1080*1920.
        String[] values = {"3", "32", "322", DeviceUtils.getUniqueId(context), DeviceUtils.getMacAddress(context),
                NetworkTypeProvider.getNetworkType(context), "android", Build.VERSION.RELEASE,
                context.getPackageName(), DeviceUtils.getBrand(), DeviceUtils.getModel(),
                context.getResources().getDisplayMetrics().widthPixels + "*"
                        + context.getResources().getDisplayMetrics().heightPixels,
                String.valueOf(System.currentTimeMillis())};
        ParamMap params = new ParamMap();
        for (int i = 0; i < ParamKeys.statKeys.length; i++) {
            // Each pair goes through putIfValid, which decides whether it is added.
            params.putIfValid(ParamKeys.statKeys[i], values[i]);
        }
        VolleyExecutor.getInstance(context).submit(new BaseRequest.Builder().setMethod(0).setUrl(ENV_URL)
                .setParameters(params).build());
    }
}

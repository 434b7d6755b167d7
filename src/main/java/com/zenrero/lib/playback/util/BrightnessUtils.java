/*
 * Reads the system brightness setting and overrides one activity window's brightness, both on a
 * 0–255 scale. The window value is converted to the 0–1 fraction that WindowManager.LayoutParams
 * uses.
 */
package com.zenrero.lib.playback.util;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

public class BrightnessUtils {

    /**
     * 获取系统亮度值(最大值255)
     */
    public static int getScreenBrightness(Context context) {
        int value = 0;
        try {
            value = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            // When the setting cannot be read, full brightness (255) is assumed.
            value = 255;
        }
        return value;
    }

    /**
     * 修改当前窗口亮度值(0-255)
     */
    public static void setScreenBrightness(Activity activity, int brightness) {
        // Out-of-range values are ignored rather than clamped.
        if (activity == null || brightness < 0 || brightness > 255)
            return;
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // For example, 128 becomes about 0.502. Only this window changes; the system setting is
        // left untouched.
        attributes.screenBrightness = brightness / 255.0f;
        window.setAttributes(attributes);
    }
}

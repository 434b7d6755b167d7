/*
 * Screen measurement helpers. getScreenSize measures the display once, caches the ScreenSize in a
 * static field, and returns that same object on every later call whatever activity is passed.
 * Later changes such as rotation are therefore not seen, and callers that modify the returned
 * object change the cache. dipToPx truncates, unlike CommonUtils.dpToPx.
 */
package com.tech.mangotab.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtil {

    /**缓存屏幕尺寸*/
    private static ScreenSize cachedScreenSize;

    /**
     * 获得屏幕的尺寸
     *
     * <p>返回同一种尺寸，我们缓存起来
     *
     * @param activity Activity实例
     * @return 屏幕尺寸
     */
    public static ScreenSize getScreenSize(Activity activity) {

        // The first activity to call fills the cache.
        if (cachedScreenSize == null) {
            cachedScreenSize = new ScreenSize();

            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            cachedScreenSize.width = dm.widthPixels;
            cachedScreenSize.height = dm.heightPixels;
        }

        return cachedScreenSize;
    }

    public static int dipToPx(Context context, float dip) {
        Resources resources = context.getResources();
        // The cast truncates: 3dp at density 1.5 gives 4, where CommonUtils.dpToPx gives 5.
        return (int)(dip * resources.getDisplayMetrics().density);
    }

    public static int getScreenWidth(Activity activity) {
        // Queries the display on every call, so unlike getScreenSize it follows the current width.
        return activity.getWindowManager().getDefaultDisplay().getWidth();
    }
}

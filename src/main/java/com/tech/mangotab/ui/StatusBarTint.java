/*
 * Adds colored overlay views behind translucent system bars. On KitKat and later the constructor
 * reads whether the theme or the window flags make the status and navigation bars translucent. It
 * then asks StatusBarConfig for bar sizes and placement and adds a status view, plus a navigation
 * view when that is supported, to the decor view. Both views start hidden; the setters change only
 * the status view and do nothing when it was never added. A static block reads a hidden system
 * property once, when the class loads.
 */
package com.tech.mangotab.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

/**
 * 状态栏效果配置
 */
public class StatusBarTint {
    private final StatusBarConfig config;
    private boolean statusTranslucent;
    private boolean navTranslucent;
    private View statusBarView;
    private View navBarView;
    private boolean visible;

    /**
     * Null when the platform is older than KitKat or the reflective read fails.
     */
    static String mainKeysValue = null;

    @TargetApi(19)
    public StatusBarTint(Activity activity) {
        Window win = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();
        // Before KitKat both flags stay false, so no overlay views are created.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {

            TypedArray typedArray = activity.obtainStyledAttributes(
                    new int[]{android.R.attr.windowTranslucentStatus,
                            android.R.attr.windowTranslucentNavigation});
            try {
            	//读取主题中状态栏、导航栏是否半透明
                statusTranslucent = typedArray.getBoolean(0, false);
                navTranslucent = typedArray.getBoolean(1, false);
            } finally {
                typedArray.recycle();
            }
            // Window flags can turn translucency on even when the theme leaves it off; they never
            // turn it off.
            WindowManager.LayoutParams winParams= win.getAttributes();
            int bits=WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if ((winParams.flags & bits)!=0) {
                statusTranslucent = true;
            }
            bits=WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & bits)!=0 ) {
                navTranslucent = true;
            }
        }


        config=new StatusBarConfig(activity,statusTranslucent, navTranslucent);
        // Cleared before any view is added, so no navigation view appears and the status view gets
        // no side margin.
        if (!config.isTranslucentNavSupported()) {
            navTranslucent = false;
        }
        if (statusTranslucent) {
            addStatusBarView(activity, decorViewGroup);
        }
        if (navTranslucent) {
            addNavBarView(activity, decorViewGroup);
        }
    }

    private void addStatusBarView(Context ctx, ViewGroup parent) {
        statusBarView = new View(ctx);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        // With the navigation bar on the right side, the status strip stops short of it by the
        // bar's width.
        if (navTranslucent && !config.isNavigationAtBottom()) {
            params.rightMargin = config.getNavBarWidth();
        }
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(0x99000000);
        // Hidden until setStatusBarVisible(true) is called.
        statusBarView.setVisibility(View.GONE);
        parent.addView(statusBarView);
    }

    private void addNavBarView(Context ctx, ViewGroup parent) {

        navBarView = new View(ctx);
        FrameLayout.LayoutParams params;
        // At the bottom the view is a full-width band of bar height; otherwise it is a full-height
        // column of bar width on the right.
        if (config.isNavigationAtBottom()) {
            params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, config.getNavBarHeight());
            params.gravity = Gravity.BOTTOM;
        } else {
            params = new FrameLayout.LayoutParams(
                    config.getNavBarWidth(), FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }
        navBarView.setLayoutParams(params);
        navBarView.setBackgroundColor(0x99000000);
        navBarView.setVisibility(View.GONE);
        parent.addView(navBarView);
    }

    public void setStatusBarResource(int resid) {
        // statusBarView exists only when statusTranslucent is true, so this guard keeps both
        // setters from touching null.
        if (statusTranslucent)
            statusBarView.setBackgroundResource(resid);
    }

    public void setStatusBarVisible(boolean visible) {
        this.visible=visible;
        if (statusTranslucent)
            statusBarView.setVisibility(visible?View.VISIBLE:View.GONE);
    }


    // 通过反射读取系统属性 qemu.hw.mainkeys
    static {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // SystemProperties is not public API, so it is reached by reflection; catching
            // Throwable stops any failure from breaking class initialization and leaves the value
            // null.
            try {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getDeclaredMethod("get", String.class);

                get.setAccessible(true);
                mainKeysValue = (String) get.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
                mainKeysValue = null;
            }
        }
    }
}

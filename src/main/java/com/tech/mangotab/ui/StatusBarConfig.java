/*
 * Reads system bar sizes from the android package's dimen and bool resources. These are looked up
 * by name, so a missing resource yields 0 or false. The orientation and the smallest width are
 * captured once at construction, so a later rotation needs a new instance.
 */
package com.tech.mangotab.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * 状态栏、导航栏的尺寸和位置，读取系统的 dimen 和 bool 资源。
 */
class StatusBarConfig {
	private final Resources resources;
	private final boolean portrait;
	private final float smallestWidthDp;

	StatusBarConfig(Activity activity, boolean translucentStatus, boolean translucentNav) {
		resources = activity.getResources();
		portrait = resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		smallestWidthDp = resources.getConfiguration().smallestScreenWidthDp;
	}

	private int getSystemDimen(String name) {
		int id = resources.getIdentifier(name, "dimen", "android");
		// getIdentifier returns 0 when the name does not exist, and then 0 px is returned.
		return id > 0 ? resources.getDimensionPixelSize(id) : 0;
	}

	int getStatusBarHeight() {
		return getSystemDimen("status_bar_height");
	}

	/**
	 * 是否有导航栏：系统配置 config_showNavigationBar，qemu.hw.mainkeys 为 "1" 时没有、为 "0" 时有。
	 */
	boolean isTranslucentNavSupported() {
		// The mainKeysValue setting wins over the system config: "1" means no bar, "0" means a
		// bar, and anything else falls through to config_showNavigationBar.
		if ("1".equals(StatusBarTint.mainKeysValue)) {
			return false;
		}
		if ("0".equals(StatusBarTint.mainKeysValue)) {
			return true;
		}
		int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
		return id > 0 && resources.getBoolean(id);
	}

	boolean isNavigationAtBottom() {
		// With a smallest width of 600dp or more the bar stays at the bottom; below that, only in
		// portrait.
		return smallestWidthDp >= 600 || portrait;
	}

	int getNavBarHeight() {
		// Landscape uses its own dimen; the result is 0 when there is no navigation bar.
		return isTranslucentNavSupported() ? getSystemDimen(portrait ? "navigation_bar_height" : "navigation_bar_height_landscape") : 0;
	}

	int getNavBarWidth() {
		return isTranslucentNavSupported() ? getSystemDimen("navigation_bar_width") : 0;
	}
}

/*
 * Callback receiving the custom scroll view with its new and previous scroll positions.
 */
package com.tech.mangotab.ui;

public interface OnScrollChangedListener {
	void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx,
			int oldy);
}

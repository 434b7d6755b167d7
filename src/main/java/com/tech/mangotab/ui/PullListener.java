/*
 * Callbacks for a pull-up gesture and a pull-down gesture on a view.
 */
package com.tech.mangotab.ui;

public interface PullListener{
	void onPullUp();
	void onPullDown();
}

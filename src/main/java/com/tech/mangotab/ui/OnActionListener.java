/*
 * Callback with no arguments, invoked to report that an action happened.
 */
package com.tech.mangotab.ui;

public interface OnActionListener {
	public void onAction();
}

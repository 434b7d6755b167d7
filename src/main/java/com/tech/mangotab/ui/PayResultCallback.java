package com.tech.mangotab.ui;

/**
 * onPaySucceeded is called after a successful pay result; onPayFailed gets the status and its message.
 */
public interface PayResultCallback {
	void onPayFailed(String status,String message);
	void onPaySucceeded();
}

package com.tech.mangotab.ui;

/**
 * onDismiss is called after a successful WeChat pay result broadcast.
 */
public interface PayResultCallback {
	void onSelected(String key,String value);
	void onDismiss();
}

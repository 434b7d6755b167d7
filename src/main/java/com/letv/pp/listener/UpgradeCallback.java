/*
 * Callback interface with two no-argument hooks, onStart and onFinish.
 */
package com.letv.pp.listener;

public interface UpgradeCallback {

	public void onStart();

	public void onFinish();

}

/*
 * Receives the result of the binding request. In both cases it hides the progress dialog and shows
 * a toast if the screen is still open. On success it also broadcasts a sensor-data update and
 * finishes the screen 800 ms later.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;

/**
 * 绑定的回调接口.
 * 
 */
class BindCallback2 implements ApiCallback {

	final BindingMangoTabActivity activity;
	
	BindCallback2(BindingMangoTabActivity act) {
		this.activity = act;
	}

	@Override
	public void onError(String msg) {
		activity.hideProgress();
		if (!activity.isFinishing()){
			Toast.makeText(activity, msg, Toast.LENGTH_SHORT)
				.show();
		}
	}

	public void onBindSuccess(String msg) {
		activity.hideProgress();

		if (!activity.isFinishing()){
			Toast.makeText(activity, "绑定成功", Toast.LENGTH_SHORT)
				.show();
		}
		
		activity.sendBroadcast(new Intent("com.tech.mangotab.UPDATE_SENSOR_DATA"));
		
		activity.finishDelayed(800);
	}

	@Override
	public void onSuccess(Object obj) {
		// The result must be a String, but the toast shows a fixed success text, not this message.
		final String msg = (String) obj;
		onBindSuccess(msg);
	}
}

/*
 * Applies countdown ticks to the verify-code button; the what field of each message carries the
 * seconds left.
 */
package com.tech.mangotab.ui;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler{

	final ApplyVerifyCodeButton button;

	CountdownHandler(ApplyVerifyCodeButton button) {
		this.button = button;
	}

	@Override
	public void handleMessage(Message msg) {
		int time = msg.what;
		if(time != 0) {
			button.setText(String.valueOf(time));
		} else {
			button.setText(button.applyText);
			button.setEnabled(true);
		}
	}

}

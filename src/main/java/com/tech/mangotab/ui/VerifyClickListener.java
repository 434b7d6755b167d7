package com.tech.mangotab.ui;

import android.view.View;

import java.util.Timer;

/**
 * Starts the verify-code countdown on click, after calling any external listener.
 */
class VerifyClickListener implements View.OnClickListener {

	final ApplyVerifyCodeButton button;

	VerifyClickListener(ApplyVerifyCodeButton button) {
		this.button = button;
	}

	@Override
	public void onClick(View view) {
		// The button is disabled first, so further taps cannot start another timer until the
		// handler enables it again at zero.
		button.setEnabled(false);
		if(button.externalClickListener != null) {
			button.externalClickListener.onClick(view);
		}
		button.timer = new Timer();
		button.countdownTask = new CountdownTask(button, button.time);
		// A delay of 0 makes the first tick immediate, and each later tick comes one second apart.
		button.timer.schedule(button.countdownTask, 0, 1000);
	}

}

/*
 * Updates the resend button once per message with a seconds countdown. When the count drops below
 * zero, it restores 60, cancels the owner's timer and re-enables the button.
 */
package com.tech.mangotab;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
	final ResetPwdFragment owner;


	int secondsLeft = 60;

	CountdownHandler(ResetPwdFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		this.owner.resendButton.setText("(" + secondsLeft + ")");
		secondsLeft--;
		// The button shows (60) down to (0), so 61 messages pass before the reset.
		if (secondsLeft < 0) {
			secondsLeft = 60;
			this.owner.timer.cancel();

			this.owner.resendButton.setEnabled(true);
			this.owner.resendButton.setText("重新发送");
		}
	}
}

/*
 * When run, sends a new Message with what set to 1000 through the owner's handler.
 */
package com.tech.mangotab.ui;

import android.os.Message;

class MessageSendRunnable implements Runnable {
    final PayMoneyView owner;

    MessageSendRunnable(PayMoneyView owner) {
        this.owner = owner;
    }

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 1000;
		owner.handler.sendMessage(msg);
	}

}

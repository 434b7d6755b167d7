/*
 * Click listener for a message row's call button: it opens the fragment's call-confirmation dialog
 * with the message's elder phone number.
 */
package com.tech.mangotab;

import android.view.View;

import com.tech.mangotab.model2.Message2;

class CallButtonListener implements View.OnClickListener {
	final MessageFragment fragment;
	private final Message2 message;
	
	@Override
	public void onClick(View v) {
		fragment.showCallDialog(message.elderTel);
	}
	
	CallButtonListener(MessageFragment fragment, Message2 message) {
		super();
		this.fragment = fragment;
		this.message = message;
	}

}

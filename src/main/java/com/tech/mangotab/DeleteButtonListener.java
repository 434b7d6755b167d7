/*
 * Opens the call-confirmation dialog for the message's elder phone number when clicked; bindItem
 * attaches it to the row's action layout.
 */
package com.tech.mangotab;

import android.view.View;

import com.tech.mangotab.model2.Message2;

class DeleteButtonListener implements View.OnClickListener {
	final MessageFragment fragment;
	private final Message2 message;
	DeleteButtonListener(MessageFragment fragment, Message2 message) {
		super();
		this.fragment = fragment;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		fragment.showCallDialog(message.elderTel);
	}

}

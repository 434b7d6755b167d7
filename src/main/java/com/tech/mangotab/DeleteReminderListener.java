/*
 * OK handler of the delete-confirmation dialog: it sends the delete request for the stored id and
 * position, then cancels the dialog without waiting for the reply.
 */
package com.tech.mangotab;

import android.app.Dialog;
import android.view.View;

class DeleteReminderListener implements View.OnClickListener {
	final MessageFragment fragment;
	private final int position;
	private final int type;
	private final Dialog dialog;
	
	@Override
	public void onClick(View v) {
		fragment.deleteMessage(position, type);
		dialog.cancel();
	}
	
	DeleteReminderListener(MessageFragment fragment, int position, 
			int type, Dialog dialog) {
		super();
		this.fragment = fragment;
		this.position = position;
		this.type = type;
		this.dialog = dialog;
	}

}

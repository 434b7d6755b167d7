/*
 * OK handler of the call-confirmation dialog: it dismisses the dialog first, then places the call
 * to the stored number through the fragment's makeCall.
 */
package com.tech.mangotab;

import android.app.Dialog;
import android.view.View;

class DeleteConfirmListener implements View.OnClickListener {
	final MessageFragment fragment;
	private final Dialog dialog;
	private final String phone;
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		fragment.makeCall(phone);
	}
	
	DeleteConfirmListener(MessageFragment fragment, Dialog dialog, String phone) {
		super();
		this.fragment = fragment;
		this.dialog = dialog;
		this.phone = phone;
	}

}

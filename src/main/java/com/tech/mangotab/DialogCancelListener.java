/*
 * Closes the given dialog with cancel() when clicked; the delete-confirmation dialog uses it for
 * its cancel button.
 */
package com.tech.mangotab;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
	final MessageFragment fragment;
	private final Dialog dialog;
	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
	
	DialogCancelListener(MessageFragment fragment, Dialog dialog) {
		super();
		this.fragment = fragment;
		this.dialog = dialog;
	}
}

/*
 * Closes the given dialog with dismiss() when clicked; the call-confirmation dialog uses it for
 * its cancel button.
 */
package com.tech.mangotab;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	final MessageFragment fragment;
	private final Dialog dialog;
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
	DialogDismissListener(MessageFragment fragment, Dialog dialog) {
		super();
		this.fragment = fragment;
		this.dialog = dialog;
	}

}

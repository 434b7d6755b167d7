/*
 * Click handler that dismisses the dialog given at construction when its view is clicked.
 */
package com.tech.mangotab;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener2 implements View.OnClickListener {

	final BindingMangoTabActivity activity;
	private final Dialog dialog;
	
	DismissDialogListener2(BindingMangoTabActivity act, Dialog dlg) {
		this.activity = act;
		this.dialog = dlg;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

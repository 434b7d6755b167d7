/*
 * Click handler that dismisses the given popup whenever the view it is attached to is clicked.
 */
package com.tech.mangotab.ui;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final PhotoSelectPopup dialog;

	DismissClickListener(PhotoSelectPopup dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

/*
 * Closes the add-time popup on click, checking first that it is still showing.
 */
package com.tech.mangotab.ui;

import android.view.View;

class DismissClickListener3 implements View.OnClickListener {

	final AddTimeButton button;

	DismissClickListener3(AddTimeButton button) {
		this.button = button;
	}

	@Override
	public void onClick(View view) {
		if(button.popupWindow.isShowing()) {
			button.popupWindow.dismiss();
		}
	}

}

/*
 * Click handler that dismisses the owner's popup window, checking isShowing first so a closed
 * popup is left alone.
 */
package com.tech.mangotab.ui;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final PayMoneyView owner;

    DismissDialogClickListener(PayMoneyView owner) {
        this.owner = owner;
    }

	@Override
	public void onClick(View view) {
		if (owner.popupWindow.isShowing()) {
			owner.popupWindow.dismiss();
		}
	}

}

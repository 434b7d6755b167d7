/*
 * Closes the owner's popup when a touch lands above popupHeight while the popup shows, and
 * consumes that touch. Every other touch returns false, so normal handling continues.
 */
package com.tech.mangotab.ui;

import android.view.MotionEvent;
import android.view.View;

class AddTimeTouchListener implements View.OnTouchListener {
    final AddTimeButton owner;

    AddTimeTouchListener(AddTimeButton owner) {
        this.owner = owner;
    }

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getY() < owner.popupHeight && owner.popupWindow.isShowing()) {
		    owner.popupWindow.dismiss();
		    return true;
		} else {
		    return false;
		}
	}

}

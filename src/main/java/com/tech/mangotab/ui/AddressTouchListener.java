/*
 * Closes the address popup when a touch lands above popupHeight and consumes that touch; other
 * touches are left for normal handling.
 */
package com.tech.mangotab.ui;

import android.view.MotionEvent;
import android.view.View;

class AddressTouchListener implements View.OnTouchListener{

	final AddressView addressView;

	AddressTouchListener(AddressView addressView) {
		this.addressView = addressView;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if(event.getY() < addressView.popupHeight && addressView.popupWindow.isShowing()) {
			addressView.popupWindow.dismiss();
			return true;
		}
		return false;
	}
}

/*
 * When the add popup's confirm is pressed, passes the picked time to the submit callback, both
 * with the tip text in front and alone, then closes the popup.
 */
package com.tech.mangotab.ui;

import android.view.View;

class AddConfirmListener implements View.OnClickListener{

	final AddTimeButton button;

	AddConfirmListener(AddTimeButton button) {
		this.button = button;
	}

	@Override
	public void onClick(View view) {
		if(button.selectedResultListener != null) {
			String initialData = button.tipText.getText().toString();
			// Example: tip "Remind " and time "08:30" give "Remind 08:30" as the first argument
			// and "08:30" as the second.
			String data = initialData + button.timeText.getText().toString();
			button.selectedResultListener.onAddressSubmit(data,button.timeText.getText().toString());
		}
		if(button.popupWindow.isShowing()) {
			button.popupWindow.dismiss();
		}
	}

}

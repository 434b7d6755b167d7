/*
 * Clears the owner's selected time to an empty string and reports that to onSelectTimeListener if
 * one is set, then dismisses the popup.
 */
package com.tech.mangotab.ui;

import android.view.View;

class TimeClearClickListener implements View.OnClickListener {
    final SimpleTimeButton owner;

    TimeClearClickListener(SimpleTimeButton owner) {
        this.owner = owner;
    }

	@Override
	public void onClick(View v) {
		owner.timeString = "";
		if (owner.onSelectTimeListener != null) {
			owner.onSelectTimeListener
					.onTimeCleared(owner.timeString);
		}
		owner.popupWindow.dismiss();
	}

}

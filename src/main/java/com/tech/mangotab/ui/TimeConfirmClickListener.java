/*
 * Reports the owner's current timeString to onSelectTimeListener if one is set, then dismisses the
 * popup either way.
 */
package com.tech.mangotab.ui;

import android.view.View;

class TimeConfirmClickListener implements View.OnClickListener {
    final SimpleTimeButton owner;

    TimeConfirmClickListener(SimpleTimeButton owner) {
        this.owner = owner;
    }

	@Override
	public void onClick(View v) {
		if (owner.onSelectTimeListener != null) {
			owner.onSelectTimeListener.onTimeSelected(owner.timeString);
		}
		owner.popupWindow.dismiss();
	}

}

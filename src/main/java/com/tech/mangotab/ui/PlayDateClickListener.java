/*
 * Copies the date chosen in the owner's modify-date button into both the shown date text and
 * owner.selectedDate.
 */
package com.tech.mangotab.ui;

import android.view.View;

class PlayDateClickListener implements View.OnClickListener {
    final PlayTimeSettingView owner;

    PlayDateClickListener(PlayTimeSettingView owner) {
        this.owner = owner;
    }

	@Override
	public void onClick(View v) {
		owner.playDateText.setText(owner.modifyDateButton.getPlayDateText());
		owner.selectedDate=owner.modifyDateButton.getPlayDate();
	}
}

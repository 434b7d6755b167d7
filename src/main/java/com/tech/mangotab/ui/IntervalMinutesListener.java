/*
 * Maps the checked radio button of an interval group to owner.playInterval in minutes: 1, 5, 10,
 * 15 or 30.
 */
package com.tech.mangotab.ui;

import android.widget.RadioGroup;

import com.tech.mangotab.R;

class IntervalMinutesListener implements RadioGroup.OnCheckedChangeListener {
    final PlayTimeSettingView owner;

    IntervalMinutesListener(PlayTimeSettingView owner) {
        this.owner = owner;
    }

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.oneMinRadio:
				owner.playInterval=1;
				break;
			case R.id.fiveMinRadio:
				owner.playInterval=5;
				break;
			case R.id.tenMinRadio:
				owner.playInterval=10;
				break;
			case R.id.fifteenMinRadio:
				owner.playInterval=15;
				break;
			case R.id.thirtyMinRadio:
				owner.playInterval=30;
				break;
			// Any other id leaves playInterval at its previous value, so the last valid choice
			// stays in effect.
			default:
				break;
		}
	}

}

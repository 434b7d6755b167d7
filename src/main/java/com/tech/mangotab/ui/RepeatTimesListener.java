/*
 * Sets owner.playTimes from the checked repeat-count radio button, and shows the interval choices
 * only when playing more than once.
 */
package com.tech.mangotab.ui;

import android.view.View;
import android.widget.RadioGroup;

import com.tech.mangotab.R;

class RepeatTimesListener implements RadioGroup.OnCheckedChangeListener {
    final PlayTimeSettingView owner;

    RepeatTimesListener(PlayTimeSettingView owner) {
        this.owner = owner;
    }

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// A single play resets the interval to 1 minute and hides the interval layout, since no
		// interval applies.
		if(checkedId == R.id.once){
			owner.playTimes=1;
			owner.playInterval=1;
			owner.intervalLayout.setVisibility(View.GONE);
		}else{
			owner.intervalLayout.setVisibility(View.VISIBLE);
			switch (checkedId) {
				case R.id.twoTimes:
					owner.playTimes=2;
					break;
				case R.id.threeTimes:
					owner.playTimes=3;
					break;
				case R.id.fourTimes:
					owner.playTimes=4;
					break;
				case R.id.fiveTimes:
					owner.playTimes=5;
					break;
				default:
					break;
			}
		}
	}

}

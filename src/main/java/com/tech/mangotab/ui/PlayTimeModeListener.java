/*
 * Switches the owner between immediate and scheduled play from a radio group. It stores the mode
 * and shows the time-detail layout and the date button only for scheduled play.
 */
package com.tech.mangotab.ui;

import android.view.View;
import android.widget.RadioGroup;

import com.tech.mangotab.R;

class PlayTimeModeListener implements RadioGroup.OnCheckedChangeListener {
    final PlayTimeSettingView owner;

    PlayTimeModeListener(PlayTimeSettingView owner) {
        this.owner = owner;
    }

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if(checkedId == R.id.rightNowRadio){
			owner.playMode=PlayTimeMode.rightNow;
			owner.timeDetailLayout.setVisibility(View.GONE);
			owner.modifyDateButton.setVisibility(View.GONE);
		}else{
			owner.playMode=PlayTimeMode.orderTime;
			owner.timeDetailLayout.setVisibility(View.VISIBLE);
			owner.modifyDateButton.setVisibility(View.VISIBLE);
		}
	}

}

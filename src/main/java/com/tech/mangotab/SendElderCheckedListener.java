/*
 * Compound-button listener whose handler does nothing, so attaching it changes no state in the
 * activity.
 */
package com.tech.mangotab;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

class SendElderCheckedListener implements OnCheckedChangeListener {
	final SendElderActivity activity;

	
	SendElderCheckedListener(SendElderActivity sendelderactivity) {
		this.activity = sendelderactivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
	}
}

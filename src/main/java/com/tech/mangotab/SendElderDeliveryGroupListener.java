/*
 * Maps the checked delivery option to deliveryType "A" or "B" and toggles deliveryInfoText. The
 * first option makes the text INVISIBLE, which keeps its layout space, and the second makes it
 * VISIBLE. Other ids change nothing.
 */
package com.tech.mangotab;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

class SendElderDeliveryGroupListener implements OnCheckedChangeListener {
	final SendElderActivity activity;

	
	SendElderDeliveryGroupListener(SendElderActivity sendelderactivity) {
		this.activity = sendelderactivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup radiogroup, int i) {
		switch (i) {
		case R.id.rb_delivery1: 
			activity.deliveryType = "A";
			activity.deliveryInfoText.setVisibility(View.INVISIBLE);
			break;
		case R.id.rb_delivery2:  
			activity.deliveryType = "B";
			activity.deliveryInfoText.setVisibility(View.VISIBLE);
			break;
		}
	}
}

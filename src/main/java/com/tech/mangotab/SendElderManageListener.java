/*
 * Forwards any click on its view to the activity's submitOrder.
 */
package com.tech.mangotab;

import android.view.View;
import android.view.View.OnClickListener;

class SendElderManageListener implements OnClickListener {
	final SendElderActivity activity;

	
	SendElderManageListener(SendElderActivity sendelderactivity) {
		this.activity = sendelderactivity;
	}

	@Override
	public void onClick(View view) {
		activity.submitOrder();
	}
}

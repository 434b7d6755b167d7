/*
 * Opens the package shopping screen from the send-elder activity with a right-to-left slide
 * transition, leaving the current activity open beneath it.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class SendElderPackageShoppingListener implements OnClickListener {
	final SendElderActivity activity;

	
	SendElderPackageShoppingListener(SendElderActivity sendelderactivity) {
		this.activity = sendelderactivity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, PackageShoppingActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
	}
}

/*
 * Opens the barcode capture screen for a result, with a slide-in-from-right animation.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.view.View;

import com.tech.mangotab.barcode.MipcaActivityCapture;

/**
 * 扫一扫.
 * 
 */
class ScanClickListener implements View.OnClickListener {

	final BindingMangoTabActivity activity;
	
	ScanClickListener(BindingMangoTabActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View arg0) {
		Intent qrIntent = new Intent(activity,
				MipcaActivityCapture.class);
		// The activity's onActivityResult receives the scan under request code 101.
		activity.startActivityForResult(qrIntent, 101);
		activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
	}
}

/*
 * Finishes InstallAddressActivity on click; the clicked view is not read.
 */
package com.tech.mangotab;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	
	final InstallAddressActivity activity;

	CloseClickListener(InstallAddressActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onClick(View view) {
    	activity.finish();
    }
}

/*
 * Forwards a click to InstallAddressActivity.submit, without reading the clicked view.
 */
package com.tech.mangotab;

import android.view.View;

class AddressSubmitClickListener implements View.OnClickListener {
	
	final InstallAddressActivity activity;
	
	AddressSubmitClickListener(InstallAddressActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View view) {
    	activity.submit();
    }
}

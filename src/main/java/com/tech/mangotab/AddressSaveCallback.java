/*
 * Ends the progress state after an address request. It then either shows the returned address on
 * the activity or toasts the error text.
 */
package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.model2.Address;

class AddressSaveCallback implements ApiCallback<Address> {
	
	final InstallAddressActivity activity;
	
	AddressSaveCallback(InstallAddressActivity activity) {
		this.activity = activity;
	}
	
	public void onAddressAdded(Address address) {
    	activity.hideProgress();
		activity.showAddress(address);
	}

	@Override
	public void onSuccess(Address result) {
		onAddressAdded(result);
	}

	@Override
	public void onError(String msg) {
    	activity.hideProgress();
    	// No toast is shown once the activity is finishing.
    	if (!activity.isFinishing()) {
    		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    	}
	}
}

/*
 * Takes a loaded address list, hands it to the address manager, stores it on the activity and
 * attaches the adapter.
 */
package com.tech.mangotab;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.elder.Elder;

import java.util.List;

class AddressListCallback implements ApiCallback<List<Elder>> {
	
	final InstallAddressActivity activity;
	
	
	AddressListCallback(InstallAddressActivity activity) {
		this.activity = activity;
	}
	
	public void onAddressesLoaded(List<Elder> addresses) {
		activity.addressManager.setElders(addresses);
		activity.addresses = addresses;
		// The adapter is attached after the list is stored, because its first getCount reads
		// activity.addresses.
		activity.addressList.setAdapter(activity.addressAdapter);
	}

	@Override
	public void onSuccess(List<Elder> result) {
		onAddressesLoaded(result);
	}

	@Override
	public void onError(String msg) {
		
	}

}

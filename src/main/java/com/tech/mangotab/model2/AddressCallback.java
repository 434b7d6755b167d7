/*
 * Turns the outcome of one request that yields an AddressResponse into a single call on an
 * ApiCallback: a status failure or a network error becomes onError with readable text, and a reply
 * becomes onSuccess or onError depending on its success flag.
 */
package com.tech.mangotab.model2;

import com.tech.mangotab.R;
import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.network.ErrorCodes;
import com.tech.mangotab.network.RequestListener;
import com.tech.mangotab.model.AddressResponse;

import java.util.List;

class AddressCallback implements RequestListener<AddressResponse> {
	private final ApiCallback callback;
	/**
	 * Used only for its context and its errorString lookup when building error text.
	 */
	final HubSensorManager manager;

	AddressCallback(HubSensorManager manager, ApiCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onFailure(int statusCodes) {
		if (callback != null) {
			callback.onError(ErrorCodes.describe(manager.context, statusCodes));
		}
	}

	@Override
	public void onNetworkError(int errorCode, List headers) {
		if (callback != null) {
			callback.onError(manager.errorString(R.string.exception_network));
		}
	}

	@Override
	public void onResult(int statusCode, List headers, AddressResponse response) {
		if (callback != null) {
			if (response.success) {
				callback.onSuccess(response.address);
			} else {
				callback.onError(response.message);
			}
		}
	}
}

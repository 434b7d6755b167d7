/*
 * Maps each outcome of an OrderResponse request to one ApiCallback call, passing the order field
 * on success and a message on any failure.
 */
package com.tech.mangotab.model2;

import com.tech.mangotab.R;
import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.network.ErrorCodes;
import com.tech.mangotab.network.RequestListener;
import com.tech.mangotab.model.OrderResponse;

import java.util.List;

class OrderCallback implements RequestListener<OrderResponse> {
	private final ApiCallback callback;
	final HubSensorManager manager;

	OrderCallback(HubSensorManager manager, ApiCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onFailure(int statusCodes) {
		// Without this check, a request started with a null callback would throw here; with it,
		// the outcome is dropped.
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
	public void onResult(int statusCode, List headers, OrderResponse response) {
		if (callback != null) {
			// A reply with success false goes to onError with its message rather than the order.
			if (response.success) {
				callback.onSuccess(response.order);
			} else {
				callback.onError(response.message);
			}
		}
	}
}

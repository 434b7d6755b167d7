/*
 * Bridges a TokenResponse request to an ApiCallback: one onSuccess or onError call per outcome,
 * none when the callback is null, with failures turned into message text.
 */
package com.tech.mangotab.model2;

import com.tech.mangotab.R;
import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.network.ErrorCodes;
import com.tech.mangotab.network.RequestListener;
import com.tech.mangotab.model.TokenResponse;

import java.util.List;

class TokenCallback implements RequestListener<TokenResponse> {
	private final ApiCallback callback;
	/**
	 * Lets the error handlers reach the manager's context and its errorString lookup.
	 */
	final HubSensorManager manager;

	TokenCallback(HubSensorManager manager, ApiCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onFailure(int statusCodes) {
		// The callback may be null; each handler tests it first and drops the outcome in that
		// case.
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

	/**
	 * On success passes response.rule on, otherwise the server's message goes to onError.
	 */
	@Override
	public void onResult(int statusCode, List headers, TokenResponse response) {
		if (callback != null) {
			if (response.success) {
				callback.onSuccess(response.rule);
			} else {
				callback.onError(response.message);
			}
		}
	}
}

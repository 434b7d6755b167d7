/*
 * Lets payment code implement onError(int) and onResult; onFailure and onSuccess forward to them.
 */
package com.tech.mangotab.net;

import java.util.List;

/**
 * 支付回调用的名字：onError 即 onFailure，onResult 即 onSuccess。
 */
public interface RequestListener<T> extends ResponseCallback<T> {
	void onError(int code);

	/**
	 * Redeclaring onResult as abstract drops ResponseCallback's default, so the onSuccess
	 * forwarding below does not loop back.
	 */
	@Override
	void onResult(int status, List params, T response);

	@Override
	default void onFailure(int code) {
		onError(code);
	}

	@Override
	default void onSuccess(int status, List params, T response) {
		onResult(status, params, response);
	}
}

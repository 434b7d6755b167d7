/*
 * Bridges the network listener to onSuccess: the client calls onResult, and its default here
 * forwards the call unchanged.
 */
package com.tech.mangotab.net;

import java.util.List;

/**
 * 相册服务一侧的回调名：onSuccess 即 network.RequestListener.onResult。
 */
public interface ResponseCallback<T> extends com.tech.mangotab.network.RequestListener<T> {
	void onSuccess(int status, List params, T response);

	@Override
	default void onResult(int status, List params, T response) {
		onSuccess(status, params, response);
	}
}

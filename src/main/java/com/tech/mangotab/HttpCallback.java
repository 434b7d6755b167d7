/*
 * Funnels both outcomes into onCallback: success passes data with null tips, failure passes null
 * data with the message.
 */
package com.tech.mangotab;

import com.tech.mangotab.elder.ApiCallback;

/**
 * 请求结果的一种写法（寄送影集页）：成功和失败都到 onCallback，成功时带数据，失败时带提示文字。
 */
abstract class HttpCallback<T> implements ApiCallback<T> {

	public abstract void onCallback(boolean isSuccess, T data, String tips);

	@Override
	public void onSuccess(T result) {
		onCallback(true, result, null);
	}

	@Override
	public void onError(String message) {
		onCallback(false, null, message);
	}
}

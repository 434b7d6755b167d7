package com.tech.mangotab;

import com.tech.mangotab.elder.ApiCallback;

import java.io.Serializable;

/**
 * 请求结果的另一种写法（购买服务包页）：成功给出数据（列表或文字），失败给出原因，之后都调用 onFinish。
 * onSuccess(T) 的 T 限定为 Serializable，与 ApiCallback 的 onSuccess(Object) 是两个方法：
 * 请求层调用后者，它先交给 onSuccess(T)，再调用 onFinish。
 */
abstract class Callback<T extends Serializable> implements ApiCallback<Object> {

	public abstract void onSuccess(T result);

	public abstract void onFailure(Throwable throwable, String errorMsg);

	public abstract void onFinish();

	@Override
	@SuppressWarnings("unchecked")
	public final void onSuccess(Object result) {
		onSuccess((T) result);
		onFinish();
	}

	@Override
	public final void onError(String message) {
		onFailure(null, message);
		onFinish();
	}
}

/*
 * Adapter over ApiCallback whose defaults turn the generic result into text and route failures to
 * onFailure. onFinish runs after either path, so cleanup happens once for each outcome.
 */
package com.tech.mangotab.elder;

/**
 * 以文字回答的请求回调：成功给出文字（onSuccess(String)），失败给出原因（onFailure），最后都调用 onFinish。
 * Callers implement whichever of these they need.
 */
public interface TextCallback<T> extends ApiCallback<T> {

	@Override
	default void onSuccess(T result) {
		// A null result stays null instead of becoming the text "null".
		onSuccess(result == null ? null : String.valueOf(result));
		onFinish();
	}

	default void onSuccess(String text) {
	}

	@Override
	default void onError(String message) {
		onFailure(message);
		onFinish();
	}

	default void onFailure(String message) {
		onFailure(null, message);
	}

	default void onFailure(Throwable throwable, String message) {
	}

	default void onFinish() {
	}
}

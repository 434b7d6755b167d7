/*
 * Generic result contract that TextCallback extends and ElderManager's requests report through.
 */
package com.tech.mangotab.elder;

/**
 * 各个 Manager 的请求结果，在主线程回调一次：成功给出数据，失败给出可显示的文字。
 */
public interface ApiCallback<T> {
	void onSuccess(T result);

	void onError(String message);
}

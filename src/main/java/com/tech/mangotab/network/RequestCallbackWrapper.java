/*
 * Wraps a listener so that results and failures pass straight through, while a network error
 * resends the same request, with the same params and parser, with this wrapper as its callback
 * again.
 */
package com.tech.mangotab.network;

import java.util.List;

/**
 * 把请求结果转给 listener；网络出错时用同一个 HttpClient2 重发该请求，RETRIES 次都失败才报 onNetworkError。
 */
public class RequestCallbackWrapper implements RequestListener<Object> {
	static final int RETRIES = 1;

	private final HttpRequest request;
	private final RequestListener listener;
	private int retried;
	// HttpClient2.execute 发送时填入，重发时用
	HttpClient2 client;
	ResponseParser parser;

	public RequestCallbackWrapper(HttpRequest request, RequestListener listener) {
		this.request = request;
		this.listener = listener;
	}

	@Override
	public void onFailure(int code) {
		listener.onFailure(code);
	}

	@Override
	public void onNetworkError(int code, List params) {
		// The post-increment compares before counting: with RETRIES at 1, the first error (retried
		// 0) resends and the second (retried 1) reaches the listener. It relies on client having
		// been set by execute.
		if (retried++ < RETRIES) {
			client.execute(request, params, parser, this);
		} else {
			listener.onNetworkError(code, params);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onResult(int status, List params, Object response) {
		listener.onResult(status, params, response);
	}
}

/*
 * Adds only a constructor that takes the album-side request and callback types.
 */
package com.tech.mangotab.net;

/**
 * 相册服务一侧的名字，见 network.RequestCallbackWrapper。
 */
public class RequestCallbackWrapper extends com.tech.mangotab.network.RequestCallbackWrapper {
	public RequestCallbackWrapper(HttpRequest request, ResponseCallback callback) {
		super(request, callback);
	}
}

/*
 * Adds nothing but a constructor that forwards the url and method.
 */
package com.tech.mangotab.net;

/**
 * 相册服务一侧的名字，见 network.HttpRequest。
 */
public class HttpRequest extends com.tech.mangotab.network.HttpRequest {
	public HttpRequest(String url, byte method) {
		super(url, method);
	}
}

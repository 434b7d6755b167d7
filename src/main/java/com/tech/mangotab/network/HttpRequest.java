/*
 * Immutable request description: a URL plus a method code, GET (1) or POST (2), read back through
 * the two getters.
 */
package com.tech.mangotab.network;

/**
 * 一个请求：地址和方法（GET 或 POST）。
 */
public class HttpRequest {
	public static final byte GET = 1;
	public static final byte POST = 2;

	private final String url;
	private final byte method;

	public HttpRequest(String url, byte method) {
		this.url = url;
		this.method = method;
	}

	public String getUrl() {
		return url;
	}

	public byte getMethod() {
		return method;
	}
}

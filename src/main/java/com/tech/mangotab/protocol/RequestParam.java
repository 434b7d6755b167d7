/*
 * Immutable name and value pair for a request; both are kept exactly as given, and the value may
 * be null.
 */
package com.tech.mangotab.protocol;

/**
 * 请求参数：一个名称和它的值（值可为 null）。
 */
public class RequestParam {
	private final String name;
	private final String value;

	public RequestParam(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}

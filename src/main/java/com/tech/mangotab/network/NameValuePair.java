/*
 * Adds nothing of its own and passes name and value straight to the net NameValuePair constructor.
 */
package com.tech.mangotab.network;

/**
 * 表单参数（设备服务一侧的名字）。
 */
public class NameValuePair extends com.tech.mangotab.net.NameValuePair {
	public NameValuePair(String name, String value) {
		super(name, value);
	}
}

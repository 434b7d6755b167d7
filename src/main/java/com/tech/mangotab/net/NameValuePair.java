/*
 * Only a constructor that forwards name and value to RequestParam, which is the type that
 * HttpClient2.open casts each parameter to.
 */
package com.tech.mangotab.net;

import com.tech.mangotab.protocol.RequestParam;

/**
 * 表单参数（相册服务一侧的名字）；与 network.NameValuePair 是同一个东西。
 */
public class NameValuePair extends RequestParam {
	public NameValuePair(String name, String value) {
		super(name, value);
	}
}

/*
 * Thin subclass whose send forwards to execute unchanged, so threading and callback order are
 * those of the network client.
 */
package com.tech.mangotab.net;

import android.content.Context;

import com.tech.mangotab.network.ResponseParser;

import java.util.List;

/**
 * 相册服务一侧的名字：send 即 network.HttpClient2.execute。
 */
public class HttpClient2 extends com.tech.mangotab.network.HttpClient2 {
	public HttpClient2(Context context) {
		super(context);
	}

	public void send(HttpRequest request, List params, ResponseParser parser, RequestCallbackWrapper callback) {
		execute(request, params, parser, callback);
	}
}

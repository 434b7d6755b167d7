/*
 * Runs one form request per execute call on a shared three-thread pool and reports the outcome on
 * the main thread. No network or an I/O failure goes to onNetworkError, a non-200 status or an
 * unparsable body goes to onFailure, and otherwise onResult receives the parsed object. execute
 * first stores itself and the parser on the wrapper; open then builds the form and sends it.
 */
package com.tech.mangotab.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tech.mangotab.protocol.RequestParam;
import com.tech.mangotab.util.CommonUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 发送表单请求：在工作线程里 POST（或 GET）参数，把应答交给解析器，再在主线程回调 RequestCallbackWrapper。
 */
public class HttpClient2 {
	/**
	 * Static, so all instances share three threads and at most three requests run at once.
	 */
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Context context;

	public HttpClient2(Context context) {
		this.context = context;
	}

	public void execute(final HttpRequest request, final List params, final ResponseParser parser,
			final RequestCallbackWrapper callback) {
		// Set before any early return, so even the no-network path gives the wrapper its client
		// and parser.
		callback.client = this;
		callback.parser = parser;
		if (!CommonUtils.isNetworkAvailable(context)) {
			// Posted rather than called directly, so the callback arrives on the main thread after
			// execute returns.
			handler.post(() -> callback.onNetworkError(ErrorCodes.NO_NETWORK, params));
			return;
		}
		executor.execute(() -> {
			try {
				HttpURLConnection conn = open(request, params);
				// getResponseCode sends the request if it has not gone yet, then reads the status
				// line.
				int status = conn.getResponseCode();
				// Only exactly 200 counts as success; 204 or 404, for example, goes to onFailure
				// with that status.
				if (status != HttpURLConnection.HTTP_OK) {
					conn.disconnect();
					handler.post(() -> callback.onFailure(status));
					return;
				}
				Object result;
				try {
					// 解析器读完并关闭流
					result = parser.parse(conn.getInputStream());
				} catch (RuntimeException e) {
					result = null;
				}
				final Object response = result;
				handler.post(() -> {
					if (response == null) {
						callback.onFailure(ErrorCodes.PARSE_ERROR);
					} else {
						callback.onResult(status, params, response);
					}
				});
			} catch (IOException e) {
				// Connection, timeout and read errors end up here, and params are passed back with
				// the error.
				handler.post(() -> callback.onNetworkError(ErrorCodes.NETWORK_ERROR, params));
			}
		});
	}

	/**
	 * 参数按列表顺序以 UTF-8 编码；null 值按 sign 计算时的文本 "null" 发送，与签名一致。
	 */
	private static HttpURLConnection open(HttpRequest request, List params) throws IOException {
		StringBuilder form = new StringBuilder();
		if (params != null) {
			for (Object o : params) {
				RequestParam pair = (RequestParam) o;
				if (form.length() > 0) {
					form.append('&');
				}
				// Names and values are each URL-encoded, so a space becomes + and an & inside a
				// value becomes %26.
				form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(pair.getValue()), "UTF-8"));
			}
		}
		boolean post = request.getMethod() == HttpRequest.POST;
		// GET puts the form in the query, so params uc=t and id=5 give url?uc=t&id=5; POST keeps
		// the URL bare.
		String url = post || form.length() == 0 ? request.getUrl() : request.getUrl() + "?" + form;
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Allows 30 s to connect and 50 s between reads; past that a SocketTimeoutException, which
		// is an IOException, is thrown.
		conn.setConnectTimeout(30000);
		conn.setReadTimeout(50000);
		if (post) {
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// The body is written before returning, so getResponseCode in execute only has to read
			// the reply.
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
		}
		return conn;
	}
}

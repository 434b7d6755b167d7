/*
 * Negative codes are local failures and positive ones are HTTP statuses, so describe maps both
 * through one switch.
 */
package com.tech.mangotab.network;

import android.content.Context;

import com.tech.mangotab.R;

/**
 * 请求失败的代码和界面上显示的文字。其余代码是服务器返回的 HTTP 状态码。
 */
public class ErrorCodes {
	/** 手机没有可用网络 */
	public static final int NO_NETWORK = -1;
	/** 连接失败、超时或读写出错 */
	public static final int NETWORK_ERROR = -2;
	/** 应答无法解析 */
	public static final int PARSE_ERROR = -3;

	public static String describe(Context context, int code) {
		switch (code) {
			case NO_NETWORK:
			case NETWORK_ERROR:
				return context.getString(R.string.exception_network);
			case PARSE_ERROR:
				return context.getString(R.string.exception_data);
			default:
				// Any other code, such as 404, is passed as the format argument of
				// exception_server.
				return context.getString(R.string.exception_server, code);
		}
	}
}

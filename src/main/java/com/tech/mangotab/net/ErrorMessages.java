/*
 * Static pass-through, so codes map to text exactly as they do in network.ErrorCodes.
 */
package com.tech.mangotab.net;

import android.content.Context;

import com.tech.mangotab.network.ErrorCodes;

/**
 * 相册服务一侧的名字：getMessage 即 ErrorCodes.describe。
 */
public class ErrorMessages {
	public static String getMessage(Context context, int code) {
		return ErrorCodes.describe(context, code);
	}
}

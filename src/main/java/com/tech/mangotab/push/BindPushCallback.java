/*
 * Finishes push binding: when the account call succeeds, onSuccess hands off to onBindSuccess,
 * which saves the userId and channelId captured at construction into preferences under the keys
 * userId and channelId; failures are only logged.
 */
package com.tech.mangotab.push;

import android.content.Context;
import android.util.Log;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.util.PreferenceUtils;

class BindPushCallback implements ApiCallback {
	final ReceiveJPushReceiver receiver;
	private final Context context;
	private final String userId;
	private final String channelId;

	BindPushCallback(ReceiveJPushReceiver receiver, Context context,
                     String userId, String channelId) {
		this.receiver = receiver;
		this.context = context;
		this.userId = userId;
		this.channelId = channelId;
	}

	@Override
	public void onSuccess(Object result) {
		// result must be a String or null; its value is not used, since the saved ids come from
		// the constructor.
		onBindSuccess((String) result);
	}

	public void onBindSuccess(String result) {
		Log.i("ReceiveJPushReceiver", "bind push success!");
		PreferenceUtils.putString(context, "userId", userId);
		PreferenceUtils.putString(context, "channelId", channelId);
	}

	@Override
	public void onError(String error) {
		Log.e("ReceiveJPushReceiver", "bind push failed: " + error);
	}
}

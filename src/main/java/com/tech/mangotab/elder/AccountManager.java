/*
 * Singleton over an "account" preferences file holding the login token and account name, plus one
 * post helper that every account request goes through. post pairs the name-value arguments,
 * appends a sign, and runs the request with an AccountCallback that maps the parsed response to
 * ApiCallback.onSuccess or onError. Requests that need the session send getToken() as uc;
 * changePassword sends the uc carried in its AccountInfo instead.
 */
package com.tech.mangotab.elder;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tech.mangotab.model.BaseResponse;
import com.tech.mangotab.model.ResultInfo;
import com.tech.mangotab.model.TagListResponse;
import com.tech.mangotab.network.ErrorCodes;
import com.tech.mangotab.network.HttpClient2;
import com.tech.mangotab.network.HttpRequest;
import com.tech.mangotab.network.NameValuePair;
import com.tech.mangotab.network.RequestCallbackWrapper;
import com.tech.mangotab.network.RequestListener;
import com.tech.mangotab.network.ResponseParser;
import com.tech.mangotab.network.parser.AccountBindParser;
import com.tech.mangotab.network.parser.UserInfoParser;
import com.tech.mangotab.util.CommonUtils;
import com.tech.mangotab.util.MangoIdentityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前账号：登录令牌（每个请求的 uc 参数）和账户名存在自己的配置文件里；登录、注册、修改和找回密码、意见反馈、
 * 推送通道的绑定都经网络层发到账户服务。
 */
public class AccountManager {
	private static AccountManager instance;
	private final Context context;
	private final SharedPreferences prefs;

	private AccountManager(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("account", Context.MODE_PRIVATE);
	}

	public static synchronized AccountManager getInstance(Context context) {
		if (instance == null) {
			// Holds the application context, so the singleton does not keep a caller's activity
			// alive.
			instance = new AccountManager(context.getApplicationContext());
		}
		return instance;
	}

	/** 没有登录时为 ""，不为 null */
	public String getToken() {
		return prefs.getString("token", "");
	}

	public void setToken(String token) {
		// apply writes to disk in the background; the new value is readable at once.
		prefs.edit().putString("token", token).apply();
	}

	/** 账户名，退出登录后仍保留，用来预填登录框 */
	public String getUserId() {
		return prefs.getString("userId", "");
	}

	public void setUserId(String userId) {
		prefs.edit().putString("userId", userId).apply();
	}

	public boolean isLoggedIn() {
		// Logged in means only that a non-empty token is stored; the token is not checked with the
		// server here.
		return !TextUtils.isEmpty(getToken());
	}

	public void logout() {
		// Removes only the token, leaving the account name in place.
		prefs.edit().remove("token").apply();
	}

	public void login(AccountInfo info, ApiCallback<AccountInfo> callback) {
		// uid must stay the first pair: AccountCallback copies the value of params.get(0) into the
		// returned AccountInfo.
		post("account/login", new UserInfoParser(), callback,
				"uid", info.getUid(), "pwd", info.getPwd());
	}

	public void register(AccountInfo info, ApiCallback callback) {
		post("account/register", new AccountBindParser(), callback, "email", info.getEmail(),
				"pwd", info.getPwd(), "nickname", info.getNickname(), "mobile", info.getMobile());
	}

	public void changePassword(AccountInfo info, ApiCallback callback) {
		post("account/password_update", new AccountBindParser(), callback, "uc", info.getUc(),
				"uid", info.getUid(), "old_pwd", info.getOldPwd(), "new_pwd", info.getNewPwd());
	}

	public void requestPasswordReset(String email, ApiCallback callback) {
		post("account/password_reset_apply", new AccountBindParser(), callback, "email", email);
	}

	public void submitPasswordReset(String email, String code, String newPwd, ApiCallback callback) {
		post("account/password_reset", new AccountBindParser(), callback, "email", email,
				"code", code, "new_pwd", newPwd);
	}

	public void submitFeedback(String content, int type, String contact, ApiCallback callback) {
		post("account/feedback_submit", new AccountBindParser(), callback, "uc", getToken(),
				"content", content, "type", String.valueOf(type), "contact", contact);
	}

	public void appendBaiduPushId(String pushUserId, String channelId, ApiCallback callback) {
		post("account/push_channel_bind", new AccountBindParser(), callback, "uc", getToken(),
				"push_user_id", pushUserId, "push_channel_id", channelId, "device_type", "3");
	}

	public void removeBaiduPushId(String pushUserId, String channelId, ApiCallback callback) {
		post("account/push_channel_unbind", new AccountBindParser(), callback, "uc", getToken(),
				"push_user_id", pushUserId, "push_channel_id", channelId, "device_type", "3");
	}

	/** 发送到 app/at/{path}.aspx，参数按名、值成对给出，最后加上签名；应答经 AccountCallback 转给 callback */
	void post(String path, ResponseParser parser, ApiCallback callback, String... nameValues) {
		// The service URL is passed through normalizeId before use.
		String url = MangoIdentityManager.getInstance(context).normalizeId(
				"http://app1.hub.example/app/at/" + path + ".aspx");
		List params = new ArrayList();
		// nameValues must alternate name and value with even length; an odd count throws at i + 1.
		// E.g. ("email", e, "code", c) gives two pairs, then the sign.
		for (int i = 0; i < nameValues.length; i += 2) {
			params.add(new NameValuePair(nameValues[i], nameValues[i + 1]));
		}
		// The sign is computed over the pairs before it is added, so it never signs itself.
		params.add(new NameValuePair("sign", CommonUtils.computeSignSuffix(params)));
		HttpRequest request = new HttpRequest(url, (byte) 2);
		new HttpClient2(context).execute(request, params, parser,
				new RequestCallbackWrapper(request, new AccountCallback(callback)));
	}

	/**
	 * 把应答转给 ApiCallback：登录成功给出 AccountInfo（带上登录用的账户名），列表给出列表，其他成功给出 Body
	 * 文字；失败给出服务器的文字或网络错误的说明。
	 */
	private class AccountCallback implements RequestListener<Object> {
		private final ApiCallback callback;

		AccountCallback(ApiCallback callback) {
			this.callback = callback;
		}

		@Override
		public void onFailure(int code) {
			// Failure and network error both become the text ErrorCodes.describe gives for the
			// code.
			callback.onError(ErrorCodes.describe(context, code));
		}

		@Override
		public void onNetworkError(int code, List params) {
			callback.onError(ErrorCodes.describe(context, code));
		}

		@Override
		public void onResult(int status, List params, Object response) {
			// A ResultInfo carries an enabled flag: enabled yields the account info, otherwise its
			// title becomes the error.
			if (response instanceof ResultInfo) {
				ResultInfo result = (ResultInfo) response;
				if (result.enabled) {
					// Fills the uid from the first posted pair, which login puts as uid.
					result.info.setUid(((NameValuePair) params.get(0)).getValue());
					callback.onSuccess(result.info);
				} else {
					callback.onError(result.title);
				}
			} else {
				BaseResponse result = (BaseResponse) response;
				// Other responses are BaseResponse: failure passes message, a tag list passes its
				// tags, and anything else passes detail.
				if (!result.success) {
					callback.onError(result.message);
				} else if (result instanceof TagListResponse) {
					callback.onSuccess(((TagListResponse) result).tags);
				} else {
					callback.onSuccess(result.detail);
				}
			}
		}
	}
}

package com.tech.mangotab.elder;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 当前账号：登录令牌（每个请求的 uc 参数）存在自己的配置文件里。
 */
public class AccountManager {
	private static AccountManager instance;
	private final SharedPreferences prefs;

	private AccountManager(Context context) {
		prefs = context.getSharedPreferences("account", Context.MODE_PRIVATE);
	}

	public static synchronized AccountManager getInstance(Context context) {
		if (instance == null) {
			instance = new AccountManager(context.getApplicationContext());
		}
		return instance;
	}

	/** 没有登录时为 ""，不为 null */
	public String getToken() {
		return prefs.getString("token", "");
	}

	public void setToken(String token) {
		prefs.edit().putString("token", token).apply();
	}
}

package com.tech.mangotab.util;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MangoIdentityManager {

	/** 服务器设置：系统属性 mangotab.server，如 http://127.0.0.1:8080；设了就把 App 接口主机换成它 */
	public static final String SERVER_PROPERTY = "mangotab.server";
	private static final Pattern API_HOST =
			Pattern.compile("^https?://(app1\\.hub|app1\\.photobook|app\\.store)\\.example(?=/|$)");

    public static volatile MangoIdentityManager instance = null;
	
	protected MangoIdentityManager(Context context) {
		
	}
	
	/**
	 * Later calls ignore their context argument and return the first instance.
	 */
	public static MangoIdentityManager getInstance(Context context) {
		if ( instance == null ) {
			synchronized("MangoIdentityManager") {
				if ( instance == null ) {
					instance = new MangoIdentityManager(context);
				}
			}
		}
		
		return instance;
	}
	
	/**
	 * Without the server setting returns the input unchanged, null included; with it, the scheme and
	 * host of the app's API hosts become the setting, e.g. http://127.0.0.1:8080/app/at/...
	 */
	public String normalizeId(String phone) {
		String server = System.getProperty(SERVER_PROPERTY);
		if (phone == null || server == null || server.isEmpty()) {
			return phone;
		}
		Matcher m = API_HOST.matcher(phone);
		return m.find() ? server + phone.substring(m.end()) : phone;
	}
	
}

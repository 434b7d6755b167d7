/*
 * Wraps the WeChat SDK for payments. createApi builds one shared IWXAPI and records the app id,
 * and isPaySupported checks the installed WeChat client's API level. sendPayRequest copies
 * server-issued PayParams into a PayReq and sends it through the shared instance, so createApi
 * must run before it or it throws IllegalStateException.
 */
package com.tech.mangotab.pay2;

import android.content.Context;
import android.util.Log;

import com.tech.mangotab.model2.PayParams;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 与微信支付相关的帮助类,封装创建IWXAPI与发起微信支付
 */
public final class WxPayHelper {

	private static IWXAPI api = null;
	private static String lastAppId = "";
	private static long lastRegisterTime = 0;

	/**
	 * 创建IWXAPI实例（只创建一次），并记录传入的appId
	 * 
	 * @param context
	 * @param appId
	 * @return
	 */
	public static IWXAPI createApi(Context context, String appId) {

		// Only the first call creates the instance; later calls keep it even with a different
		// appId, though the public appId field below is still overwritten.
		if (api == null) {
			Log.e("test", "create:appid: "+appId);
			api = WXAPIFactory.createWXAPI(context, appId);
		}

		WxPayHelper.appId=appId;
		return api;
	}
	
	public static String appId="";  

	/**
	 * <p>
	 * 判断当前微信的版本是否支持微信支付</p>
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isPaySupported(Context context) {
		if (context != null) {
			IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);
			// Builds a separate API object with no app id just to read the client's supported API
			// level and compare it with the fixed minimum; a null context gives false.
			return wxapi.getWXAppSupportAPI() >= 0x22000001;
		} else {
			return false;
		}
	}

	/**
	 * 
	 * @param params
	 * @return true if call pay ok , false otherwise.
	 */
	public static boolean sendPayRequest(PayParams params) {

		// Null params return false without touching the API.
		if (params == null)
			return false;

		PayReq req = new PayReq();
		req.appId = params.appId;
		req.partnerId = params.partnerId;
		req.prepayId = params.prepayId;
		req.nonceStr = params.nonceStr;
		req.timeStamp = params.timestamp;
		req.packageValue = params.packageValue;
		req.sign = params.sign;

		// Registers the params' own appId right before each send, so the request goes out under
		// the order's app id rather than the one given to createApi.
		if (api != null) {
			api.registerApp(req.appId);
		} else {
			throw new IllegalStateException(
					"You must invoke registerApp method first!!!");
		}
		return api.sendReq(req);
	}
}

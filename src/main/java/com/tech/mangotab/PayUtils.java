/*
 * One static helper that runs the payment call off the main thread and shows its result message as
 * a toast.
 */
package com.tech.mangotab;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.b;
import com.tech.mangotab.pay.PayResult;
import com.tech.mangotab.util.CommonUtils;

/**
 * 支付宝支付：把服务器签好的订单串交给支付宝（会阻塞，所以在后台线程），结果回到主线程按 PayResult 提示。
 */
class PayUtils {

	static void jumpToAlipay(final String orderInfo, final Activity activity) {
		// The handler is bound to the main looper, so the post lands on the UI thread whatever
		// thread called this.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final PayResult result = new PayResult(new b(activity).a(orderInfo));
				handler.post(new Runnable() {
					@Override
					public void run() {
						CommonUtils.showToast(activity, result.getResultMessage());
					}
				});
			}
		}, "alipay").start();
	}
}

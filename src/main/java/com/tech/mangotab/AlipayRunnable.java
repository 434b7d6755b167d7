/*
 * Calls a on an object built from the activity with the stored payInfo, then wraps the returned
 * string in a Message with code 1000 and sends it to the activity's pollHandler.
 */
package com.tech.mangotab;

import android.os.Message;

import com.alipay.sdk.app.b;

// ============================================================================
// 支付宝支付线程
// ============================================================================
class AlipayRunnable implements Runnable {

    private final String payInfo;
    final ShoppingMongotabPayActivity activity;

    AlipayRunnable(ShoppingMongotabPayActivity activity, String info) {
        this.activity = activity;
        payInfo = info;
    }

    @Override
    public void run() {
        String result = new b(activity).a(payInfo);
        // AlipayHandler acts only on code 1000 and drops any other code.
        Message msg = new Message();
        msg.what = 1000;
        msg.obj = result;
        activity.pollHandler.sendMessage(msg);
    }
}

/*
 * Receives the WeChat Pay result broadcast. A true success extra notifies payStateCallback, while
 * a missing or false one shows a failure toast. The owner's pay receiver is unregistered after
 * either outcome.
 */
package com.tech.mangotab.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class WxPayResultReceiver extends BroadcastReceiver {
    final PayMoneyView owner;

    public WxPayResultReceiver(PayMoneyView owner) {
        this.owner = owner;
    }

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean success=intent.getBooleanExtra("success", false);
		if (success) {
			owner.payStateCallback.onPaySucceeded();
		}else {
			Toast.makeText(owner.context, "微信支付失败", Toast.LENGTH_LONG).show();
		}
		owner.unregisterPayReceiver();
	}

}

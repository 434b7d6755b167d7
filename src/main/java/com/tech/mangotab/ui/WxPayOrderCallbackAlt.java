/*
 * Handles the result of creating a WeChat Pay order. On success, data is cast to PayParams, the
 * WeChat API is created with its appId, and then the pay request is sent. A null order shows a
 * failure toast. An error also shows that toast, logs the message and unregisters the owner's pay
 * receiver.
 */
package com.tech.mangotab.ui;

import android.util.Log;
import android.widget.Toast;

import com.tech.mangotab.model2.PayParams;
import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.pay2.WxPayHelper;

class WxPayOrderCallbackAlt implements ApiCallback {
    final PayMoneyView owner;

    WxPayOrderCallbackAlt(PayMoneyView owner) {
        this.owner = owner;
    }

	@Override
	public void onSuccess(Object data) {
		handleOrder((PayParams)data);
	}
	
	public void handleOrder(PayParams orderInfo){
		if (orderInfo==null) {
			if (owner.context != null) {
				Toast.makeText(owner.context, "创建微信预支付订单失败", Toast.LENGTH_SHORT).show();
			}
		}else {
			WxPayHelper.createApi(owner.context, orderInfo.appId);
			WxPayHelper.sendPayRequest(orderInfo);
		}
	}

	@Override
	public void onError(String error) {
		if (owner.context != null) {
			Toast.makeText(owner.context,"创建微信预支付订单失败",Toast.LENGTH_SHORT).show();
		}
		Log.w("PayMoneyView", error);
		owner.unregisterPayReceiver();
	}


}

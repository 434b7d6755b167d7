/*
 * Handles the order-creation result for VerifyOrderActivity. On error it hides the progress dialog
 * and shows the message while the screen is open. On success it casts the result to
 * CreateOrderResult, shows a toast and broadcasts an exit event for the product brief. It then
 * stores the returned token, plus the order's mobile number as the user id, in AccountManager.
 * Last, it opens MainActivity and finishes with result code 1000.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.widget.Toast;

import com.tech.mangotab.elder.AccountManager;
import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.model2.CreateOrderResult;

/**
 * 订单创建的回调接口.
 * 
 */
class VerifyOrderCallback2 implements ApiCallback {

	final VerifyOrderActivity activity;
	
	VerifyOrderCallback2(VerifyOrderActivity act) {
		this.activity = act;
	}

	@Override
	public void onError(String msg) {
		activity.hideProgress();
		if (!activity.isFinishing()){
			Toast.makeText(activity, msg, Toast.LENGTH_SHORT)
				.show();
		}
	}

	public void onOrderCreated(CreateOrderResult bean) {
		activity.hideProgress();

		if (!activity.isFinishing()){
			Toast.makeText(activity, "订单创建成功", Toast.LENGTH_SHORT)
				.show();
		}
		
		activity.sendBroadcast(new Intent("com.tech.mangotab.EXIT_PRODUCT_BRIEF"));
		
		final AccountManager am = AccountManager.getInstance(activity);
		am.setToken(bean.uc);
		am.setUserId(activity.order.getMobile());
		
		Intent it = new Intent(activity, MainActivity.class);
		activity.startActivity(it);
		activity.setResult(1000);
		activity.finish();
	}

	@Override
	public void onSuccess(Object obj) {
		final CreateOrderResult bean = (CreateOrderResult) obj;
		onOrderCreated(bean);
	}
}

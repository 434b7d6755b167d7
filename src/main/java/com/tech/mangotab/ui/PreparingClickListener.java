/*
 * Opens the after-order screen for an order in the preparing state, passing the bind view's order
 * fields as extras.
 */
package com.tech.mangotab.ui;

import android.content.Intent;
import android.view.View;

import com.tech.mangotab.ShoppingMongotabAfterOrderActivity;

class PreparingClickListener implements View.OnClickListener{

	final BindTabNewView bindView;

	PreparingClickListener(BindTabNewView bindView) {
		this.bindView = bindView;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(bindView.context,ShoppingMongotabAfterOrderActivity.class);
		intent.putExtra("mOrderId", bindView.orderId);
		intent.putExtra("mOrderName", bindView.orderName);
		intent.putExtra("mOrderPrice", bindView.orderPrice);
		intent.putExtra("mOrderCreateTime", bindView.orderCreateTime);
		intent.putExtra("mOrderPayType", bindView.orderPayType);
		// Unlike the wait-pay and receive listeners, this one also sends the pay type and the
		// sensor shopping result.
		intent.putExtra("mSensorShoppingResult", bindView.sensorShoppingResult);
		intent.putExtra("ORDER_STATU_KEY", "ORDER_STATU_PREPARING");
		bindView.context.startActivity(intent);
	}

}

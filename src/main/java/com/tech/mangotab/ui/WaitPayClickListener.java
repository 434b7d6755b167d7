/*
 * Opens the after-order screen in the waiting-for-payment state with the bind view's order id,
 * name, price and creation time; unlike the preparing listener it sends no pay type or sensor
 * result.
 */
package com.tech.mangotab.ui;

import android.content.Intent;
import android.view.View;

import com.tech.mangotab.ShoppingMongotabAfterOrderActivity;

class WaitPayClickListener  implements View.OnClickListener{

	final BindTabNewView bindView;

	WaitPayClickListener(BindTabNewView bindView) {
		this.bindView = bindView;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(bindView.context,ShoppingMongotabAfterOrderActivity.class);
		intent.putExtra("mOrderId", bindView.orderId);
		intent.putExtra("mOrderName", bindView.orderName);
		intent.putExtra("mOrderPrice", bindView.orderPrice);
		intent.putExtra("mOrderCreateTime", bindView.orderCreateTime);
		intent.putExtra("ORDER_STATU_KEY", "ORDER_STATU_WATTINGPAY");
		bindView.context.startActivity(intent);
	}

}

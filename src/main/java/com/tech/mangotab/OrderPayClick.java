/*
 * Opens the pay activity for one order in the records list. It passes the order id under both the
 * receiver key and the package key, order type 2, the service type name derived from the order's
 * upc, and the amount.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.view.View;

import com.tech.mangotab.entity.ItemInfo;
import com.tech.mangotab.util.CommonUtils;

class OrderPayClick implements View.OnClickListener {

    final ShoppingRecordsActivity activity;
    private final ItemInfo order;

    OrderPayClick(ShoppingRecordsActivity activity, ItemInfo order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ShoppingMongotabPayActivity.class);
        intent.putExtra("RECEIVER_ORDERID", order.orderId);
        intent.putExtra("RECEIVER_ORDERTYPE", 2);
        intent.putExtra("PAKAGE_ORDERID", order.orderId);
        intent.putExtra("PAKAGE_ORDERALIA", CommonUtils.getServiceTypeName(order.upc));
        // The amount travels as text, in the form String.valueOf gives for it.
        intent.putExtra("PAKAGE_ORDERPRICE", new StringBuilder(String.valueOf(order.amount)).toString());
        activity.startActivity(intent);
    }
}

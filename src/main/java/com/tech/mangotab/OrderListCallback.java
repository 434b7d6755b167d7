/*
 * Callback that delivers a loaded order list to the orders activity. It replaces the activity's
 * list, shows an empty-state message when the list is null or empty, and refreshes the adapter,
 * which reads the same field. On error the message goes into the empty view and, if the screen is
 * alive, into a toast.
 */
package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.entity.Order;

import java.util.List;

class OrderListCallback implements ApiCallback {
    final AlbumOrdersActivity activity;

    OrderListCallback(AlbumOrdersActivity activity) {
        this.activity = activity;
    }

    public void onOrdersLoaded(List<Order> orders) {
        this.activity.orders = orders;
        if (this.activity.orders == null || this.activity.orders.size() == 0) {
            this.activity.emptyView.setText("还未有订单信息！");
        }
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(Object data) {
        onOrdersLoaded((List<Order>) data);
    }

    @Override
    public void onError(String message) {
        this.activity.emptyView.setText(message);
        if (!this.activity.isFinishing()) {
            Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}

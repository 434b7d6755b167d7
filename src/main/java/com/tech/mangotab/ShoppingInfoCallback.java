/*
 * Callback that loads product info for the shopping screen and needs at least two products. The
 * first two are copied into the activity's two-slot array, which is created on first use, and then
 * the price is recalculated. A null list or fewer than two products gives a failure toast instead.
 */
package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.model2.Product;

import java.util.List;

class ShoppingInfoCallback implements ApiCallback {
   final ShoppingMongotabNewActivity activity;

    ShoppingInfoCallback(ShoppingMongotabNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        onInfoLoaded((List<Product>) data);
    }

    public void onInfoLoaded(List<Product> productItems) {
        this.activity.hideProgress();
        if (productItems != null && productItems.size() >= 2) {
            // The array is reused on later loads, and both slots are overwritten each time.
            if (this.activity.productItems == null) {
                this.activity.productItems = new Product[2];
            }
            this.activity.productItems[0] = productItems.get(0);
            this.activity.productItems[1] = productItems.get(1);
            this.activity.updatePrice();
        } else if (!this.activity.isFinishing()) {
            Toast.makeText(this.activity, "获取芒果贴信息失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(String message) {
        this.activity.hideProgress();
        if (!this.activity.isFinishing()) {
            Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}

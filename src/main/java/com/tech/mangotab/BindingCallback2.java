/*
 * Turns an Order from the API into a stored binding step. A null order resets the step to 0, and
 * statuses 0, 1 and 2 store steps 1, 2 and 3. Status 0 also copies the order's name, id and price
 * onto the pay activity and shows the price.
 */
package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.model2.Order;
import com.tech.mangotab.util.PreferenceUtils;

class BindingCallback2 implements ApiCallback {

    final ShoppingMongotabPayActivity activity;

    BindingCallback2(ShoppingMongotabPayActivity activity) {
        this.activity = activity;
    }

    public void handleBinding(Order result) {
        if (result == null) {
            PreferenceUtils.putInt(activity, "bindingStep", 0);
            return;
        }

        int bindingStatus = result.getStatus();
        // Any other status leaves both the stored step and the activity unchanged.
        if (bindingStatus == 0) {
            activity.orderAlias = result.getOrderName();
            activity.orderId = result.getOrderId();
            // The price is stored as the text String.valueOf gives, and the same text is shown
            // after a yen sign and a space.
            activity.orderPrice = new StringBuilder(String.valueOf(result.getOrderPrice())).toString();
            activity.priceText.setText("\u00a5 " + activity.orderPrice);
            PreferenceUtils.putInt(activity, "bindingStep", 1);
        } else if (bindingStatus == 1) {
            PreferenceUtils.putInt(activity, "bindingStep", 2);
        } else if (bindingStatus == 2) {
            PreferenceUtils.putInt(activity, "bindingStep", 3);
        }
    }

    @Override
    public void onSuccess(Object data) {
        handleBinding((Order) data);
    }

    @Override
    public void onError(String message) {
        if (activity != null)
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}

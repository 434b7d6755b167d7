/*
 * Click listener that passes the click straight on to the pay activity's startAlipayPay and uses
 * nothing from the view.
 */
package com.tech.mangotab;

import android.view.View;

class PayStepClick implements View.OnClickListener {

    final ShoppingMongotabPayActivity activity;

    PayStepClick(ShoppingMongotabPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startAlipayPay();
    }
}

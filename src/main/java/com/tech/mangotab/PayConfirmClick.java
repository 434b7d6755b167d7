/*
 * Click listener that starts payment by calling the pay activity's pay method, with no checks of
 * its own.
 */
package com.tech.mangotab;

import android.view.View;

class PayConfirmClick implements View.OnClickListener {

    final ShoppingMongotabPayActivity activity;

    PayConfirmClick(ShoppingMongotabPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pay();
    }
}

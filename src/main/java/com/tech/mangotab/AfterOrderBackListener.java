/*
 * Click handler that closes the after-order screen by finishing its activity, which returns to the
 * activity beneath it.
 */
package com.tech.mangotab;

import android.view.View;

class AfterOrderBackListener implements View.OnClickListener {
   final ShoppingMongotabAfterOrderActivity activity;

    AfterOrderBackListener(ShoppingMongotabAfterOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}

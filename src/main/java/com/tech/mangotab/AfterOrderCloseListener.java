/*
 * Click handler that only finishes the after-order activity it holds, with the same effect as the
 * back and finish handlers.
 */
package com.tech.mangotab;

import android.view.View;

class AfterOrderCloseListener implements View.OnClickListener {
   final ShoppingMongotabAfterOrderActivity activity;

    AfterOrderCloseListener(ShoppingMongotabAfterOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}

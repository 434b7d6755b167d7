/*
 * Click handler that ends the after-order activity on any click, whichever view fired it.
 */
package com.tech.mangotab;

import android.view.View;

class AfterOrderFinishListener implements View.OnClickListener {
   final ShoppingMongotabAfterOrderActivity activity;

    AfterOrderFinishListener(ShoppingMongotabAfterOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}

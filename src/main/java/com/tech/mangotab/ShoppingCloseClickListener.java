/*
 * Click handler that closes the new-order shopping screen by finishing its activity and does
 * nothing else.
 */
package com.tech.mangotab;

import android.view.View;

class ShoppingCloseClickListener implements View.OnClickListener {
   final ShoppingMongotabNewActivity activity;

    ShoppingCloseClickListener(ShoppingMongotabNewActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}

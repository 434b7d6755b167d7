/*
 * Click handler that opens the receiver info screen for a result with request code 103, the same
 * code the submit handler uses.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.view.View;

class ShoppingAddressClickListener implements View.OnClickListener {
   final ShoppingMongotabNewActivity activity;

    ShoppingAddressClickListener(ShoppingMongotabNewActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ShoppingMongotabReceiveInfoActivity.class);
        this.activity.startActivityForResult(intent, 103);
    }
}

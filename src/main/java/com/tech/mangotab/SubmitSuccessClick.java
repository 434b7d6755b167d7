/*
 * Broadcasts the submit-success action, then opens MainActivity and finishes the pay activity.
 * VerifyOrderCallback sends the same action when an order is submitted.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.view.View;

class SubmitSuccessClick implements View.OnClickListener {

    final ShoppingMongotabPayActivity activity;

    SubmitSuccessClick(ShoppingMongotabPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sendBroadcast(new Intent("com.tech.mangotab.SUBMIT_ORDER_SUCCESS"));
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}

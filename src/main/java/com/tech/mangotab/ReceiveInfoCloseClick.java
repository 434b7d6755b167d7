/*
 * Close button for the receiver-info screen. It calls returnReceiverResult first, and that call
 * has to come before finish, which ends the activity.
 */
package com.tech.mangotab;

import android.view.View;

class ReceiveInfoCloseClick implements View.OnClickListener {

    final ShoppingMongotabReceiveInfoActivity activity;

    ReceiveInfoCloseClick(ShoppingMongotabReceiveInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.returnReceiverResult();
        activity.finish();
    }
}

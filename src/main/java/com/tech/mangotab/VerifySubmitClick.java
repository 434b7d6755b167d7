/*
 * Submit button: a logged-in account submits the order right away; otherwise the activity's
 * showExitDialog runs instead of submitting.
 */
package com.tech.mangotab;

import android.view.View;

import com.tech.mangotab.elder.AccountManager;

class VerifySubmitClick implements View.OnClickListener {

    final VerifyOrderActivity activity;

    VerifySubmitClick(VerifyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AccountManager.getInstance(activity).isLoggedIn()) {
            activity.submitOrder();
        } else {
            activity.showExitDialog();
        }
    }
}

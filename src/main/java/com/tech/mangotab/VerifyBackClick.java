/*
 * Back button listener that only finishes the order verification activity, without setting a
 * result.
 */
package com.tech.mangotab;

import android.view.View;

class VerifyBackClick implements View.OnClickListener {

    final VerifyOrderActivity activity;

    VerifyBackClick(VerifyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

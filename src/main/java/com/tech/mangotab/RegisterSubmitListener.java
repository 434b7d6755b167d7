/*
 * Forwards any click on its view to the register activity's submitRegister method.
 */
package com.tech.mangotab;

import android.view.View;
import android.view.View.OnClickListener;

class RegisterSubmitListener implements OnClickListener {
    final RegisterActivity activity;


    RegisterSubmitListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitRegister();
    }
}

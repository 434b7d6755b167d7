/*
 * Finishes the register activity on any click of the view it is attached to.
 */
package com.tech.mangotab;

import android.view.View;
import android.view.View.OnClickListener;

class RegisterCloseListener implements OnClickListener {
    final RegisterActivity activity;


    RegisterCloseListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

/*
 * Click listener that only dismisses the dialog it was built with; the activity reference is held
 * but never read here.
 */
package com.tech.mangotab;

import android.app.Dialog;
import android.view.View;

class DialogDismissClick implements View.OnClickListener {

    final VerifyOrderActivity activity;
    private final Dialog dialog;

    DialogDismissClick(VerifyOrderActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

/*
 * Dialog confirm button: it dismisses the dialog first and then calls removeOrder on the
 * verification activity.
 */
package com.tech.mangotab;

import android.app.Dialog;
import android.view.View;

class VerifyConfirmClick implements View.OnClickListener {

    final VerifyOrderActivity activity;
    private final Dialog dialog;

    VerifyConfirmClick(VerifyOrderActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.removeOrder();
    }
}

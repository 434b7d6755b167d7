/*
 * Handles clicks on the close icon of the sensor message dialog; a click only dismisses the dialog
 * it was built with.
 */
package com.tech.mangotab;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener2 implements View.OnClickListener {

    final SensorFragment fragment;
    private final AlertDialog dialog;

    DismissClickListener2(SensorFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

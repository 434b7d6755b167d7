/*
 * Dialog button handler that saves the notify setting through the rule activity. It passes the
 * enable flag fixed at construction and the activity's current on/off check, then dismisses the
 * dialog.
 */
package com.tech.mangotab;

import android.app.Dialog;
import android.view.View;

class ConfirmDialogClickListener implements View.OnClickListener {
   final SensorRuleNewActivity activity;

    private final Dialog dialog;

    private final boolean enable;

    ConfirmDialogClickListener(SensorRuleNewActivity owner, boolean enable, Dialog dialog) {
        this.activity = owner;
        this.enable = enable;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.activity.saveNotify(this.enable, this.activity.onOffCheck);
        this.dialog.dismiss();
    }
}

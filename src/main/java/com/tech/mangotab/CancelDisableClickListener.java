/*
 * Dialog button handler that sets the activity's unbind toggle back to off and then cancels the
 * dialog it was built with.
 */
package com.tech.mangotab;

import android.app.Dialog;
import android.view.View;

class CancelDisableClickListener implements View.OnClickListener {
   final SensorStateActivity activity;

    private final Dialog dialog;

    CancelDisableClickListener(SensorStateActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.activity.unbindToggle.updateState(false);
        this.dialog.cancel();
    }
}

package com.tech.mangotab;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * Confirm button of the take-over dialog: asks for a verify code with force, so that the bind that
 * follows moves the hub to this account.
 */
class BindingSnClickListener implements View.OnClickListener {
    final BindingMangoTabActivity activity;

    private final Dialog dialog;

    BindingSnClickListener(BindingMangoTabActivity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String sn = activity.snCodeEdit.getText().toString().trim();
        // The SN is trimmed, so whitespace-only input counts as empty. The dialog then stays open
        // for another try.
        if(TextUtils.isEmpty(sn)){
            activity.verifyCodeButton.stopCountdown();
            Toast.makeText(activity, "SN序列号不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog is dismissed only after the forced code request has been started.
            activity.sendVerifyCode(sn, activity.verifyType, true);
            dialog.dismiss();
        }
    }
}

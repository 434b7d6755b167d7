/*
 * Cancel button of the logout dialog. It dismisses the dialog and does nothing else, so the user
 * stays logged in.
 */
package com.tech.mangotab;

import android.app.Dialog;
import android.view.View;

class LogoutCancelListener implements View.OnClickListener
{
    final SettingsFragment settingsFragment;
    private final Dialog dialog;

    LogoutCancelListener(SettingsFragment settingsFragment, Dialog dialog)
    {
        this.settingsFragment = settingsFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}

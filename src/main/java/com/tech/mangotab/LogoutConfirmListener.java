/*
 * Confirm button of the logout dialog. It dismisses the dialog first, then runs the fragment's
 * logout, which ends by finishing the host activity.
 */
package com.tech.mangotab;

import android.app.Dialog;
import android.view.View;

class LogoutConfirmListener implements View.OnClickListener
{
    final SettingsFragment settingsFragment;
    private final Dialog dialog;

    LogoutConfirmListener(SettingsFragment settingsFragment, Dialog dialog)
    {
        this.settingsFragment = settingsFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
        settingsFragment.logout();
    }
}

/*
 * Handles the result of removing the push channel id during logout. On success it blanks the
 * stored userId and channelId preferences; on error it only logs the message.
 */
package com.tech.mangotab;

import android.content.Context;
import android.util.Log;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.util.PreferenceUtils;

class UnbindPushCallback implements ApiCallback
{
    final SettingsFragment settingsFragment;
    private final Context context;

    UnbindPushCallback(SettingsFragment settingsFragment, Context context)
    {
        this.settingsFragment = settingsFragment;
        this.context = context;
    }

    @Override
    public void onSuccess(Object result)
    {
        // The result is cast to String, so a result of another type throws ClassCastException.
        onUnbindSuccess((String) result);
    }

    public void onUnbindSuccess(String channelId)
    {
        Log.i(SettingsFragment.TAG, "unbind push success!");
        // Empty strings match the defaults unbindPush reads with, so a later read sees them as
        // unset.
        PreferenceUtils.putString(context, "userId", "");
        PreferenceUtils.putString(context, "channelId", "");
    }

    @Override
    public void onError(String error)
    {
        Log.e(SettingsFragment.TAG, "unbind push failed: " + error);
    }
}

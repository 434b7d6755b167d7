/*
 * Closes the privacy screen on click without setting a result.
 */
package com.tech.mangotab;

import android.view.View;

class PrivacyCloseListener implements View.OnClickListener
{
    final PrivacyActivity activity;

    PrivacyCloseListener(PrivacyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}

/*
 * Lets the activity set its own type result and then finishes it; the result has to be set before
 * finish for the caller to receive it.
 */
package com.tech.mangotab;

import android.view.View;

class MsgTypeConfirmListener implements View.OnClickListener
{
    final MsgTypeActivity activity;

    MsgTypeConfirmListener(MsgTypeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.setTypeResult();
        activity.finish();
    }
}

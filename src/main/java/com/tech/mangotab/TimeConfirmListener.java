/*
 * Returns the activity's playCount under the "time" extra with result code 1115, then closes the
 * screen.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.view.View;

class TimeConfirmListener implements View.OnClickListener
{
    final MsgTimeActivity activity;

    TimeConfirmListener(MsgTimeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent i = new Intent().putExtra("time", activity.playCount);
        activity.setResult(1115, i);
        activity.finish();
    }
}

/*
 * Returns the activity's gapMinutes value under the "gap" extra with result code 1116, then closes
 * the screen.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.view.View;

class GapConfirmListener implements View.OnClickListener
{
    final MsgGapActivity activity;

    GapConfirmListener(MsgGapActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent i = new Intent().putExtra("gap", activity.gapMinutes);
        activity.setResult(1116, i);
        activity.finish();
    }
}

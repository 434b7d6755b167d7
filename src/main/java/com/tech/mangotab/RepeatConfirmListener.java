/*
 * Returns the chosen repeat type under the "repeat" extra with result code 0, then closes the
 * screen.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.view.View;

class RepeatConfirmListener implements View.OnClickListener
{
    final MsgRepeatActivity activity;

    RepeatConfirmListener(MsgRepeatActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent i = new Intent().putExtra("repeat", activity.repeatType);
        activity.setResult(0, i);
        activity.finish();
    }
}

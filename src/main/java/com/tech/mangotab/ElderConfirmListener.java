/*
 * Returns the currently selected elder role under the "elder" extra with result code 1111, the
 * same key and code a row click uses, then closes the screen.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.view.View;

class ElderConfirmListener implements View.OnClickListener
{
    final MsgElderActivity activity;

    ElderConfirmListener(MsgElderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent i = new Intent().putExtra("elder", activity.selectedElder);
        activity.setResult(1111, i);
        activity.finish();
    }
}

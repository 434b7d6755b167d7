/*
 * Confirms a clock pick. It copies the hour and minute from the picker into the activity, returns
 * them under "hour" and "min" with result code 1114, and closes the screen.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.view.View;

class ClockConfirmListener implements View.OnClickListener
{
    final MsgClockActivity activity;

    ClockConfirmListener(MsgClockActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent i = new Intent();
        // The values are kept on the activity as well as put in the result intent.
        activity.hour = activity.timePicker.getHour();
        activity.minute = activity.timePicker.getMin();
        i.putExtra("hour", activity.hour);
        i.putExtra("min", activity.minute);
        activity.setResult(1114, i);
        activity.finish();
    }
}

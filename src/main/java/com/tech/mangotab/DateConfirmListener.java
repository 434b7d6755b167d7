/*
 * Builds the date screen's result from the picker according to the activity's repeat type, returns
 * it with result code 0, and closes the screen. Each repeat type writes its own set of extras.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.view.View;

class DateConfirmListener implements View.OnClickListener
{
    final MsgDateActivity activity;

    DateConfirmListener(MsgDateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent i = new Intent();
        // Only types 0, 2, 3 and 4 add extras. Any other value, such as 1, falls through and
        // returns an intent with no extras.
        switch (activity.repeatType)
        {
            case 0 :
                // Type 0 also keeps the picker's formatted date on the activity as label and
                // returns it beside the separate year, month and day values.
                activity.label = activity.datePicker.getSelectedDate();
                int year = activity.datePicker.getYear();
                int month = activity.datePicker.getMonth();
                int day = activity.datePicker.getDay();
                i.putExtra("year", year);
                i.putExtra("month", month);
                i.putExtra("day", day);
                i.putExtra("year_month_day_info", activity.label);
                break;
            case 2 :
                // Type 2 returns the activity's week mask as it is and does not read the picker.
                i.putExtra("week_info", activity.weekMask);
                break;
            case 3 :
                activity.pickedDay = activity.datePicker.getDay();
                i.putExtra("day_info", activity.pickedDay);
                break;
            case 4 :
                // The day column is refreshed before reading, as the change listener does in
                // day-month mode.
                activity.datePicker.refreshDays();
                activity.pickedDay = activity.datePicker.getDay();
                activity.pickedMonth = activity.datePicker.getMonth();
                i.putExtra("daymonth_day_info", activity.pickedDay);
                i.putExtra("daymonth_month_info", activity.pickedMonth);
                break;
        }
        activity.setResult(0, i);
        activity.finish();
    }
}

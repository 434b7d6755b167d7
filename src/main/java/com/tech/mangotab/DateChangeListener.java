/*
 * Updates the broadcast date label as the picker changes, formatting it by picker mode: a monthly
 * day, a yearly month and day, or a full year, month and day.
 */
package com.tech.mangotab;

import com.tech.mangotab.ui.timepicker.OnDateSelectedListener;
import com.tech.mangotab.ui.timepicker.PickerMode;

class DateChangeListener implements OnDateSelectedListener
{
    final MsgDateActivity activity;

    DateChangeListener(MsgDateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(PickerMode mode, int year, int month, int day)
    {
        // In day mode only the day argument is used, so day 5 shows as "每月 5日".
        if (mode == PickerMode.dayModel)
            activity.broadcastDateText.setText("每月 " + day + "日");
        else if (mode == PickerMode.daymonthModel)
        {
            // In day-month mode the text comes from the picker after refreshDays, not from the
            // callback arguments. The label therefore shows the picker's own values after that
            // refresh.
            activity.datePicker.refreshDays();
            int tDay = activity.datePicker.getDay();
            int tMonth = activity.datePicker.getMonth();
            activity.broadcastDateText.setText("每年 " + tMonth + "月" + tDay + "日");
        }
        else
            activity.broadcastDateText.setText(String.valueOf(year) + "年"
                    + month + "月" + day + "日");
    }
}

/*
 * Click handler that checks the chosen time range. Both start and end must be set, and start must
 * be strictly earlier when compared in total minutes. The first check that fails shows its toast,
 * and only a valid range calls setPollingEnabled(true).
 */
package com.tech.mangotab;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class TimeRangeSaveClickListener implements View.OnClickListener {
   final SensorStateActivity activity;

    TimeRangeSaveClickListener(SensorStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String startTime = this.activity.startTimeButton.getTimeString();
        String endTime = this.activity.endTimeButton.getTimeString();
        int startMinutes = this.activity.startTimeButton.getTotleMin();
        int endMinutes = this.activity.endTimeButton.getTotleMin();
        if (TextUtils.isEmpty(startTime)) {
            Toast.makeText(this.activity, "请选择开始时间", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(endTime)) {
            Toast.makeText(this.activity, "请选择结束时间", Toast.LENGTH_SHORT).show();
        } else if (startMinutes >= endMinutes) {
            Toast.makeText(this.activity, "开始时间必须小于结束时间", Toast.LENGTH_SHORT).show();
        } else {
            this.activity.setPollingEnabled(true);
        }
    }
}

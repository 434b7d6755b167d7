/*
 * Click handler that turns the activity's unbind toggle on and then asks the activity to fetch the
 * sensor state again.
 */
package com.tech.mangotab;

import android.view.View;

class ConfirmEnableClickListener implements View.OnClickListener {
   final SensorStateActivity activity;

    ConfirmEnableClickListener(SensorStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.unbindToggle.updateState(true);
        this.activity.fetchSensorState();
    }
}

/*
 * Callback for fetching the device state. With the retry flag set, it sends the activity's current
 * time range and voice code again instead of showing the result. Otherwise it shows the state and,
 * unless the updating flag is "1", stops the poll timer and unlocks the controls. In both cases
 * the state is saved to preferences.
 */
package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.model2.AccountInfo;
import com.tech.mangotab.util.PreferenceHelper;

class StateFetchCallback implements ApiCallback {
    final SensorStateActivity activity;

    private final boolean retry;

    StateFetchCallback(SensorStateActivity activity, boolean retry) {
        this.activity = activity;
        this.retry = retry;
    }

    public void onStateLoaded(AccountInfo state) {
        this.activity.hideProgressBar();
        if (this.retry) {
            this.activity.updateSensorConfig(this.activity.getTimeRange(), this.activity.getVoiceCode());
        } else {
            this.activity.showState(state);
            // Keep polling only while the status is "1"
            if (!state.paramInfoUpdating.equals("1")) {
                if (this.activity.timer != null) {
                    this.activity.timer.cancel();
                }
                this.activity.enableControls();
            } else {
                this.activity.disableControls();
            }
        }
        PreferenceHelper.saveDeviceDetailInfo(this.activity, state);
    }

    @Override
    public void onSuccess(Object data) {
        onStateLoaded((AccountInfo) data);
    }

    @Override
    public void onError(String message) {
        if (!this.activity.isFinishing()) {
            this.activity.hideProgressBar();
            Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Toggle callback that ignores the new state and asks the sensor state activity to show the unbind
 * dialog on every toggle.
 */
package com.tech.mangotab;

import com.tech.mangotab.ui.ToggleCallback;

class StateToggleListener implements ToggleCallback {
    final SensorStateActivity activity;

    StateToggleListener(SensorStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean isOn) {
        this.activity.showUnbindDialog();
    }
}

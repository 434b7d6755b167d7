/*
 * Opens the message dialog for sensor code F when sensorView6's notify image is clicked, matching
 * the msgTagF flag that shows that image.
 */
package com.tech.mangotab;

import android.view.View;

import com.tech.mangotab.ui.SensorClickCallback;

class SensorNotifyClickListener6 implements SensorClickCallback {

    final SensorFragment fragment;

    SensorNotifyClickListener6(SensorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSensorClick(View view) {
        fragment.showMessageDialog("F");
    }
}

/*
 * Opens the message dialog for sensor code E when sensorView5's notify image is clicked, matching
 * the msgTagE flag that shows that image.
 */
package com.tech.mangotab;

import android.view.View;

import com.tech.mangotab.ui.SensorClickCallback;

class SensorNotifyClickListener5 implements SensorClickCallback {

    final SensorFragment fragment;

    SensorNotifyClickListener5(SensorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSensorClick(View view) {
        fragment.showMessageDialog("E");
    }
}

/*
 * Opens the message dialog for sensor code B when sensorView2's notify image is clicked, matching
 * the msgTagB flag that shows that image.
 */
package com.tech.mangotab;

import android.view.View;

import com.tech.mangotab.ui.SensorClickCallback;

class SensorNotifyClickListener2 implements SensorClickCallback {

    final SensorFragment fragment;

    SensorNotifyClickListener2(SensorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSensorClick(View view) {
        fragment.showMessageDialog("B");
    }
}

/*
 * Opens the message dialog for sensor code C when sensorView3's notify image is clicked, matching
 * the msgTagC flag that shows that image.
 */
package com.tech.mangotab;

import android.view.View;

import com.tech.mangotab.ui.SensorClickCallback;

class SensorNotifyClickListener3 implements SensorClickCallback {

    final SensorFragment fragment;

    SensorNotifyClickListener3(SensorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSensorClick(View view) {
        fragment.showMessageDialog("C");
    }
}

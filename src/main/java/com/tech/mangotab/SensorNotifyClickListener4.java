/*
 * Opens the message dialog for sensor code D when sensorView4's notify image is clicked, matching
 * the msgTagD flag that shows that image.
 */
package com.tech.mangotab;

import android.view.View;

import com.tech.mangotab.ui.SensorClickCallback;

class SensorNotifyClickListener4 implements SensorClickCallback {

    final SensorFragment fragment;

    SensorNotifyClickListener4(SensorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSensorClick(View view) {
        fragment.showMessageDialog("D");
    }
}

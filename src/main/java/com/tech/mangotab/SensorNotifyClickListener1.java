/*
 * Opens the message dialog for sensor code A when sensorView1's notify image is clicked, matching
 * the msgTagA flag that shows that image.
 */
package com.tech.mangotab;

import android.view.View;

import com.tech.mangotab.ui.SensorClickCallback;

class SensorNotifyClickListener1 implements SensorClickCallback {

    final SensorFragment fragment;

    SensorNotifyClickListener1(SensorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSensorClick(View view) {
        fragment.showMessageDialog("A");
    }
}

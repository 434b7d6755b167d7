/*
 * Consumes every touch so the sensor scroll view cannot scroll; it is installed only when screen
 * height exceeds 1200.
 */
package com.tech.mangotab;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {

    final SensorFragment fragment;

    ScrollTouchListener(SensorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}

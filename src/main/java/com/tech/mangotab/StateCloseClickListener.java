/*
 * Click handler that closes the sensor state screen by finishing its activity and does nothing
 * else.
 */
package com.tech.mangotab;

import android.view.View;

class StateCloseClickListener implements View.OnClickListener {
   final SensorStateActivity activity;

    StateCloseClickListener(SensorStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}

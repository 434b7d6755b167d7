/*
 * Back button listener that only finishes the temperature records activity and leaves its data
 * untouched.
 */
package com.tech.mangotab;

import android.view.View;

class TemperaterBackClick implements View.OnClickListener {

    final TemperaterRecordsActivity activity;

    TemperaterBackClick(TemperaterRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

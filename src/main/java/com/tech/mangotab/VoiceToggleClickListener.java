/*
 * Click handler that flips the activity's voiceOn flag and sets the voice button background to the
 * high or low drawable to match the new value.
 */
package com.tech.mangotab;

import android.view.View;

class VoiceToggleClickListener implements View.OnClickListener {
    final SensorStateActivity activity;

    VoiceToggleClickListener(SensorStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.voiceOn = !this.activity.voiceOn;
        if (this.activity.voiceOn) {
            this.activity.voiceButton.setBackgroundResource(R.drawable.sensor_voice_high);
        } else {
            this.activity.voiceButton.setBackgroundResource(R.drawable.sensor_voice_low);
        }
    }
}

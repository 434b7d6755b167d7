/*
 * When a repeat radio button is checked, converts its id to a repeat type with the activity's
 * radioIdToRepeat and passes the result to playTimeSetting.
 */
package com.tech.mangotab;

import android.widget.RadioGroup;

class RepeatTypeListener implements android.widget.RadioGroup.OnCheckedChangeListener {

    RepeatTypeListener(MessageActivity messageactivity) {
        activity = messageactivity;
    }

    public void onCheckedChanged(RadioGroup radiogroup, int i) {
        i = activity.radioIdToRepeat(i);
        activity.playTimeSetting.setRepeatType(i);
    }

    final MessageActivity activity;
}

/*
 * Maps the switch state onto MessageActivityNew's notifyUser flag: checked sets 1 and unchecked
 * sets 0. Nothing else is changed.
 */
package com.tech.mangotab;

import android.widget.CompoundButton;

class RepeatSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    RepeatSwitchListener(MessageActivityNew messageactivitynew) {
        activity = messageactivitynew;
    }

    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if (flag) {
            activity.notifyUser = 1;
            return;
        } else {
            activity.notifyUser = 0;
            return;
        }
    }

    final MessageActivityNew activity;
}

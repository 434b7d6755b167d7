package com.tech.mangotab.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

/**
 * A touch on the button checks it and unchecks the rest of the group.
 */
class RadioGroupButtonTouchListener implements View.OnTouchListener {
    private final RadioButton triggerButton;

    final CustomRadioGroup group;

    RadioGroupButtonTouchListener(CustomRadioGroup group, RadioButton button) {
        this.group = group;
        triggerButton = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        triggerButton.setChecked(true);
        group.uncheckOthers(triggerButton);
        if (group.checkedListener != null) {
            group.checkedListener.onCheckedIdChanged(group, triggerButton.getId());
        }
        // Consumes every event of the gesture but selects only on release, so the button does no default
        // click handling.
        return true;
    }
}

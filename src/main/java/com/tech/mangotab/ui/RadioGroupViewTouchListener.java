package com.tech.mangotab.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

/**
 * A touch on the bound view checks the given radio button and unchecks the rest of the group.
 */
class RadioGroupViewTouchListener implements View.OnTouchListener {
    private final View triggerView;

    final CustomRadioGroup group;
    RadioGroupViewTouchListener(CustomRadioGroup group, View anotherView) {
        this.group = group;
        triggerView = anotherView;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        ((RadioButton)triggerView).setChecked(true);
        group.uncheckOthers((RadioButton)triggerView);
        if (group.checkedListener != null) {
            group.checkedListener.onCheckedIdChanged(group, triggerView.getId());
        }
        // Consumes every event of the gesture but selects only on release, so the touched view does no
        // further handling.
        return true;
    }
}

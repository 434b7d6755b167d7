/*
 * Treats a touch above popupHeight, measured in the touched view's own coordinates, as outside the
 * popup: if the days popup is showing, it is dismissed and that event is consumed; otherwise the
 * event passes on.
 */
package com.tech.mangotab.ui;

import android.view.MotionEvent;
import android.view.View;

class DateTimeButtonTouchListener implements View.OnTouchListener {
    final DateTimeButton button;

    DateTimeButtonTouchListener(DateTimeButton button) {
        this.button = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        boolean touchOutside = event.getY() < (button.popupHeight);
        if (touchOutside) {
            if (button.daysPopupWindow.isShowing()) {
                button.daysPopupWindow.dismiss();
                return true;
            }
        }
        return false;
    }
}

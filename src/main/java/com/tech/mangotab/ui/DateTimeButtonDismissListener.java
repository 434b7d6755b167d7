/*
 * Click handler that only closes the date button's days popup when it is showing, notifying no
 * listener.
 */
package com.tech.mangotab.ui;

import android.view.View;

class DateTimeButtonDismissListener implements View.OnClickListener {
    final DateTimeButton button;

    DateTimeButtonDismissListener(DateTimeButton button) {
        this.button = button;

    }

    @Override
    public void onClick(View v) {
        if (button.daysPopupWindow.isShowing()) {
            button.daysPopupWindow.dismiss();
        }
    }
}

/*
 * Confirm handler for the date button's popup: it first runs the button's OK listener, if one is
 * set, then dismisses the days popup if it is still showing.
 */
package com.tech.mangotab.ui;

import android.view.View;

class DateTimeButtonConfirmListener implements View.OnClickListener {
    final DateTimeButton button;

    DateTimeButtonConfirmListener(DateTimeButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        if (button.okClickListener != null) {
            button.okClickListener.onClick(v);
        }
        if (button.daysPopupWindow.isShowing()) {
            button.daysPopupWindow.dismiss();
        }
    }

}

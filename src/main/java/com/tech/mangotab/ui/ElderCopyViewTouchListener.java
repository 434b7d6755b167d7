/*
 * Counts a touch above popupHeight, in the touched view's coordinates, as outside the elder view's
 * popup; if the popup is showing it is dismissed and the event consumed, otherwise the touch
 * passes on.
 */
package com.tech.mangotab.ui;

import android.view.MotionEvent;
import android.view.View;

class ElderCopyViewTouchListener implements View.OnTouchListener {
    final ElderCopyView elderCopyView;

    ElderCopyViewTouchListener(ElderCopyView elderCopyView) {
        this.elderCopyView = elderCopyView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean touchOutside = event.getY() < (elderCopyView.popupHeight );
        if (touchOutside) {
            if (elderCopyView.popupWindow.isShowing()) {
                elderCopyView.popupWindow.dismiss();
                return true;
            }
        }
        return false;
    }

}

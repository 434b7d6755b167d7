/*
 * Treats a touch above popupHeight, in the touched view's coordinates, as outside the copy
 * button's popup; a showing popup is dismissed and the event consumed, otherwise the event passes
 * on.
 */
package com.tech.mangotab.ui;

import android.view.MotionEvent;
import android.view.View;

class ElderCopyButtonTouchListener implements View.OnTouchListener {
    final ElderCopyButton elderCopyButton;

    ElderCopyButtonTouchListener(ElderCopyButton elderCopyButton) {
        this.elderCopyButton = elderCopyButton;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean touchOutside = event.getY() < (elderCopyButton.popupHeight );
        if (touchOutside) {
            if (elderCopyButton.popupWindow.isShowing()) {
                elderCopyButton.popupWindow.dismiss();
                return true;
            }
        }
        return false;
    }

}

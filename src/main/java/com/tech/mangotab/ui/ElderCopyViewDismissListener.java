/*
 * Click handler that dismisses the elder view's popup if it is showing and otherwise does nothing.
 */
package com.tech.mangotab.ui;

import android.view.View;

class ElderCopyViewDismissListener implements View.OnClickListener {
    final ElderCopyView elderCopyView;

    ElderCopyViewDismissListener(ElderCopyView elderCopyView) {
        this.elderCopyView = elderCopyView;
    }

    @Override
    public void onClick(View v) {
        if (elderCopyView.popupWindow.isShowing()) {
            elderCopyView.popupWindow.dismiss();
        }
    }

}

/*
 * Click handler that closes the copy button's popup when it is showing and otherwise does nothing.
 */
package com.tech.mangotab.ui;

import android.view.View;

class ElderCopyButtonDismissListener implements View.OnClickListener {
    final ElderCopyButton elderCopyButton;

    ElderCopyButtonDismissListener(ElderCopyButton elderCopyButton) {
        this.elderCopyButton = elderCopyButton;
    }

    @Override
    public void onClick(View v) {
        if (elderCopyButton.popupWindow.isShowing()) {
            elderCopyButton.popupWindow.dismiss();
        }
    }

}

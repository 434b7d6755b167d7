/*
 * Forwards a click to the copy button's addClickListener when one is set; with none set, the click
 * does nothing.
 */
package com.tech.mangotab.ui;

import android.view.View;

class ElderCopyButtonClickListener implements View.OnClickListener {
    final ElderCopyButton elderCopyButton;

    ElderCopyButtonClickListener(ElderCopyButton elderCopyButton) {
        this.elderCopyButton = elderCopyButton;
    }

    @Override
    public void onClick(View v) {
        if (elderCopyButton.addClickListener != null) {
            elderCopyButton.addClickListener.onClick(v);
        }
    }

}

/*
 * Passes a click on to the elder view's addClickListener if one is set; otherwise the click is
 * ignored.
 */
package com.tech.mangotab.ui;

import android.view.View;

class ElderCopyViewClickListener implements View.OnClickListener {
    final ElderCopyView elderCopyView;

    ElderCopyViewClickListener(ElderCopyView elderCopyView) {
        this.elderCopyView = elderCopyView;
    }

    @Override
    public void onClick(View v) {
        if (elderCopyView.addClickListener != null) {
            elderCopyView.addClickListener.onClick(v);
        }
    }

}

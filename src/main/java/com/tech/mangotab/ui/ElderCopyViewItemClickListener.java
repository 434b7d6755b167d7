/*
 * Handles a tap on a row of the elder view's popup: the elder at that position in the view's
 * elders list goes to chooseCallback when set, then the popup is dismissed.
 */
package com.tech.mangotab.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tech.mangotab.elder.Elder;

class ElderCopyViewItemClickListener implements AdapterView.OnItemClickListener {
    final ElderCopyView elderCopyView;

    ElderCopyViewItemClickListener(ElderCopyView elderCopyView) {
        this.elderCopyView = elderCopyView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Elder elder = elderCopyView.elders.get(position);
        if (elderCopyView.chooseCallback != null) {
            elderCopyView.chooseCallback.onElderViewSelected(elder);
        }
        if (elderCopyView.popupWindow.isShowing()) {
            elderCopyView.popupWindow.dismiss();
        }
    }
}

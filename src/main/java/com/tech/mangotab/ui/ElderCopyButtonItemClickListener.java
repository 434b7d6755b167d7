/*
 * Handles a tap on a popup row: the elder at that position in the button's elders list goes to
 * chooseCallback if one is set, then the popup closes. Positions index the same list the adapter
 * reads, so they match the rows shown.
 */
package com.tech.mangotab.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tech.mangotab.elder.Elder;

class ElderCopyButtonItemClickListener implements AdapterView.OnItemClickListener {
    final ElderCopyButton elderCopyButton;

    ElderCopyButtonItemClickListener(ElderCopyButton elderCopyButton) {
        this.elderCopyButton = elderCopyButton;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Elder elder = elderCopyButton.elders.get(position);
        if (elderCopyButton.chooseCallback != null) {
            elderCopyButton.chooseCallback.onElderCopySelected(elder);
        }
        if (elderCopyButton.popupWindow.isShowing()) {
            elderCopyButton.popupWindow.dismiss();
        }
    }
}

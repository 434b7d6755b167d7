/*
 * Opens a new ElderDetailView over the elders screen on each click, replacing any earlier one in
 * elderDetailView; the popup is shown at rootView before it receives the current elders list.
 */
package com.tech.mangotab;

import android.view.View;

import com.tech.mangotab.ui.ElderDetailView;

class AddElderClickListener implements View.OnClickListener {
    final EldersActivity activity;

    AddElderClickListener(EldersActivity activity) {
        this.activity = activity;
    }

   @Override
   public void onClick(View v) {
       activity.elderDetailView = new ElderDetailView(activity);
       activity.elderDetailView.setEditType(1);
       activity.elderDetailView.showAtAnchor(activity.rootView);
       activity.elderDetailView.setMemberList(activity.elders);
    }
}

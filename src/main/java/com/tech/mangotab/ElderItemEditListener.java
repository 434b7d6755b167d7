/*
 * Opens an ElderDetailView popup for the elder at a fixed list position when the row body is
 * clicked. It builds a new view and sets edit type 0, the member and the full elders list, and
 * only then shows it at the activity's rootView.
 */
package com.tech.mangotab;

import android.view.View;

import com.tech.mangotab.elder.Elder;
import com.tech.mangotab.ui.ElderDetailView;

class ElderItemEditListener implements View.OnClickListener {
    final ElderListAdapter adapter;

    ElderItemEditListener(ElderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

	private final int position;
	
   @Override
   public void onClick(View v) {
        Elder member = (Elder) adapter.activity.elders.get(this.position);
        adapter.activity.elderDetailView = new ElderDetailView(adapter.activity);
        adapter.activity.elderDetailView.setEditType(0);
        adapter.activity.elderDetailView.setMember(member);
        adapter.activity.elderDetailView.setMemberList(adapter.activity.elders);
        adapter.activity.elderDetailView.showAtAnchor(adapter.activity.rootView);
    }
}

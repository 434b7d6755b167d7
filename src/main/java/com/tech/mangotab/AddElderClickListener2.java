/*
 * Opens an ElderDetailView for adding an elder when the last list entry is tapped, then reloads
 * the elders once that view reports it is done.
 */
package com.tech.mangotab;

import android.view.View;

import com.tech.mangotab.ui.ElderDetailView;

class AddElderClickListener2 implements View.OnClickListener {
	final ElderListAdapter3 adapter;

	AddElderClickListener2(ElderListAdapter3 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
        // The new view is kept in the activity's spareWidget field, overwriting whatever was
        // stored there before.
        this.adapter.activity.spareWidget = new ElderDetailView(adapter.activity);
        this.adapter.activity.spareWidget.setEditType(1);
        this.adapter.activity.spareWidget.showAtAnchor(adapter.activity.rootView);
        this.adapter.activity.spareWidget.setMemberList(adapter.activity.elders);
        this.adapter.activity.spareWidget.setOnElderDetailInfoViewDismiss(new AddElderDismissListener(this));
	}
}

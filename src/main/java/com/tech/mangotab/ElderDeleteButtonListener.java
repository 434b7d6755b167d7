/*
 * Handles the delete button inside a swipeable elder row: it closes the row, then asks
 * EldersActivity to show its delete dialog for the stored id and position.
 */
package com.tech.mangotab;

import android.view.View;

import com.tech.mangotab.ui.SwipeLayout;

class ElderDeleteButtonListener implements View.OnClickListener {
    final ElderListAdapter adapter;

    ElderDeleteButtonListener(ElderListAdapter adapter, int id, int position) {
        this.adapter = adapter;
        this.memberId = id;
        this.position = position;
    }

	private final int memberId;
	private final int position;
	
   @Override
   public void onClick(View v) {
		// This assumes the button's grandparent view is the SwipeLayout; any other nesting makes
		// the cast fail.
		SwipeLayout layout = (SwipeLayout) v.getParent().getParent();
		layout.setOpen(false);
        adapter.activity.showDeleteDialog(this.memberId, this.position);
    }
}

/*
 * Lists SendElderActivity's elderChoices as tappable role labels. Every row but the last selects
 * that elder; the last opens the add-elder view.
 */
package com.tech.mangotab;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tech.mangotab.elder.Elder;

class ElderListAdapter3 extends BaseAdapter {

	final SendElderActivity activity;

	ElderListAdapter3(SendElderActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.elderChoices.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.elderChoices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		Elder info = (Elder) getItem(position);
		// A fresh row is inflated on every call and the recycled view is not used, so each row
		// gets its own listener bound to its position.
		final View item = View.inflate(activity, R.layout.item_send_to_elder,
				null);
		TextView elderRole = (TextView) item.findViewById(R.id.tv_elderrole);
		// The last entry is also read as an Elder, and its role text is what the add row displays.
		elderRole.setText(info.getElderRole());
		// the last entry opens the "add elder" view instead of selecting
		if (position < activity.elderChoices.size() - 1) {
			item.setOnClickListener(new ElderItemClickListener3(this, position,
					item));
		} else {
			item.setOnClickListener(new AddElderClickListener2(this));
		}
		return item;
	}


}

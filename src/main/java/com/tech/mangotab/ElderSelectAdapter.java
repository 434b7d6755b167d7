/*
 * Lists SensorRuleElderActivity's elders by role, each with a check icon. The row whose role
 * equals elderId is marked red, and every row gets a listener that picks it.
 */
package com.tech.mangotab;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class ElderSelectAdapter extends BaseAdapter {

	final SensorRuleElderActivity activity;

	ElderSelectAdapter(SensorRuleElderActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.elders.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.elders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = View.inflate(activity, R.layout.item_select_elder, null);
			// When a row is inflated, the icon's original background is saved under the iv_select
			// tag key, so recycled rows can be reset to it.
			view.setTag(R.id.iv_select, view.findViewById(R.id.iv_select).getBackground());
		}
		TextView elderName = (TextView) view.findViewById(R.id.tv_elder_role);
		final ImageView check = (ImageView) view.findViewById(R.id.iv_select);
		elderName.setText(activity.elders.get(position).getElderRole());
		if (activity.elders.get(position).getElderRole()
				.equals(activity.elderId)) {
			// firstIcon and secondIcon both point at the marked icon, so ElderSelectClickListener
			// can clear it on the next pick.
			activity.firstIcon = check;
			activity.firstIcon.setBackgroundResource(R.drawable.radio_round_red);
			activity.secondIcon = activity.firstIcon;
		} else {
			check.setBackgroundDrawable((Drawable) view.getTag(R.id.iv_select));
		}
		view.setOnClickListener(new ElderSelectClickListener(this, check, position));
		return view;
	}
}

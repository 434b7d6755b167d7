/*
 * Feeds SensorRuleDateActivity's dayItems to a list, one row per entry. Each row shows its label,
 * with a red round icon when selected and a white background otherwise.
 */
package com.tech.mangotab;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class DateListAdapter extends BaseAdapter {

	final SensorRuleDateActivity activity;

	DateListAdapter(SensorRuleDateActivity activity) {
		this.activity = activity;

	}

	@Override
	public int getCount() {
		return activity.dayItems.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.dayItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		DateItemHolder holder;
		if (view == null) {
			// A new row is inflated only when there is nothing to recycle. It is tagged with a
			// DateItemHolder so later calls skip the view lookups, and DateItemClickListener reads
			// the same tag.
			view = View.inflate(activity, R.layout.item_sensor_scene, null);
			holder = new DateItemHolder();
			holder.label = (TextView) view.findViewById(R.id.tv_sensor_scene);
			holder.checkIcon = (ImageView) view.findViewById(R.id.iv_select);
			view.setTag(holder);
		} else {
			holder = (DateItemHolder) view.getTag();
		}
		holder.label.setText(activity.dayItems.get(position).text);
		// Both branches set the icon, because a recycled row may still show the state of the item
		// it displayed before.
		if (activity.dayItems.get(position).selected) {
			holder.checkIcon.setBackgroundResource(R.drawable.radio_round_red);
		} else {
			holder.checkIcon.setBackgroundColor(Color.WHITE);
		}
		return view;
	}
}

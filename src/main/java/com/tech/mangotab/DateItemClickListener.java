/*
 * Toggles a day in SensorRuleDateActivity's dayItems when its row is tapped, keeps the last entry
 * exclusive of all the others, then redraws the list.
 */
package com.tech.mangotab;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

class DateItemClickListener implements AdapterView.OnItemClickListener {
	final SensorRuleDateActivity activity;

	DateItemClickListener(SensorRuleDateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// The holder attached by DateListAdapter supplies the row's icon, so an ordinary day's
		// icon can be updated straight away.
		ImageView imageView = ((DateItemHolder) view.getTag()).checkIcon;

		activity.dayItems.get(position).selected = !activity.dayItems.get(position).selected;

		// picking a single day clears the last entry; picking the last entry clears all days
		if (position < activity.dayItems.size() - 1) {
			if (activity.dayItems.get(position).selected) {
				imageView.setBackgroundResource(R.drawable.radio_round_red);
			} else {
				imageView.setBackgroundColor(Color.WHITE);
			}
			// Any ordinary pick clears the last entry. Its icon is not touched here; the redraw
			// below updates it.
			activity.dayItems.get(activity.dayItems.size() - 1).selected = false;
		}



		// When the last entry has just been turned on, every other day is cleared. If it has been
		// turned off, the other days are left as they are.
		if(position == activity.dayItems.size() - 1){
			if(activity.dayItems.get(position).selected){
				for(int i=0;i<activity.dayItems.size() - 1;i++){
					activity.dayItems.get(i).selected = false;
				}
			}
		}


		// The redraw repaints rows whose icons were not set directly, such as the last entry and
		// the days cleared above.
		activity.dayAdapter.notifyDataSetChanged();
	}
}

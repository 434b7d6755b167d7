/*
 * Picks an elder in SensorRuleElderActivity. It clears the previously marked check icon, marks
 * this row's icon red, and returns the elder's role as the elder extra with result code 0.
 */
package com.tech.mangotab;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

class ElderSelectClickListener implements View.OnClickListener {
	final ElderSelectAdapter adapter;
	private final ImageView check;
	private final int position;

	ElderSelectClickListener(ElderSelectAdapter adapter, ImageView check,
							 int position) {
		this.adapter = adapter;
		this.check = check;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// While secondIcon is null there is no earlier icon to clear; afterwards it always tracks
		// the last icon marked.
		if (adapter.activity.secondIcon != null) {
			adapter.activity.secondIcon.setBackgroundColor(Color.WHITE);
		}
		adapter.activity.firstIcon = check;
		adapter.activity.firstIcon
				.setBackgroundResource(R.drawable.radio_round_red);
		adapter.activity.secondIcon = adapter.activity.firstIcon;
		adapter.activity.intent.putExtra("elder",
				adapter.activity.elders.get(position).getElderRole());
		adapter.activity.setResult(0, adapter.activity.intent);
		// The activity is closed through finishDelayed with a delay of 800 ms, not with an
		// immediate finish.
		adapter.activity.finishDelayed(800L);
	}
}

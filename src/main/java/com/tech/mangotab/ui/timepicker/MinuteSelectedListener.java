/*
 * When the minute wheel selects a row, reports that position as the minute along with the hour
 * wheel's position, since positions equal values.
 */
package com.tech.mangotab.ui.timepicker;

import android.view.View;

class MinuteSelectedListener implements OnItemSelectedListener
{
	final CustomTimePicker picker;

	MinuteSelectedListener(CustomTimePicker owner)
	{
		super();
		picker = owner;
	}

	@Override
	public void onItemSelected(WheelAdapterView currentAdapterView, View currentView, int position, long id)
	{
		if (picker.timeListener != null)
			picker.timeListener.onTimeSelected(picker.hourWheel.getSelectedItemPosition(), position);
	}

	@Override
	public void onNothingSelected(WheelAdapterView adapterview)
	{
	}
}

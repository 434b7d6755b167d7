/*
 * When the hour wheel selects a row, reports that position as the hour along with the minute
 * wheel's position; both positions equal their values.
 */
package com.tech.mangotab.ui.timepicker;

import android.view.View;

//定义 监听器  time 
class HourSelectedListener implements OnItemSelectedListener
{
	final CustomTimePicker picker;

	HourSelectedListener(CustomTimePicker owner)
	{
		super();
		picker = owner;
	}

	@Override
	public void onItemSelected(WheelAdapterView currentAdapterView, View currentView, int position, long id)
	{
		if (picker.timeListener != null)
			picker.timeListener.onTimeSelected(position, picker.minWheel.getSelectedItemPosition());
	}

	@Override
	public void onNothingSelected(WheelAdapterView adapterview)
	{
	}
}

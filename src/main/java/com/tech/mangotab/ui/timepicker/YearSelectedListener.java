/*
 * When the year wheel selects a row, reports minYear plus that position as the year, with the
 * month and day given by the other wheels' positions plus one.
 */
package com.tech.mangotab.ui.timepicker;

import android.view.View;

class YearSelectedListener implements OnItemSelectedListener
{
	final CustomDatePicker picker;

	YearSelectedListener(CustomDatePicker owner)
	{
		super();
		picker = owner;
	}

	@Override
	public void onItemSelected(WheelAdapterView currentAdapterView, View currentView, int position, long id)
	{
		if (null != picker.dateListener)
			picker.dateListener.onDateSelected(picker.pickerMode
					, picker.minYear + position
					, picker.monthWheel.getSelectedItemPosition() + 1
					, picker.dayWheel.getSelectedItemPosition() + 1);
	}

	@Override
	public void onNothingSelected(WheelAdapterView adapterview)
	{
	}
}

/*
 * When the day wheel selects a row, reports the date to the picker's listener: the year is the
 * year wheel position plus minYear, the month is the month wheel position plus one, and the day is
 * the position plus one.
 */
package com.tech.mangotab.ui.timepicker;

import android.view.View;

class DaySelectedListener implements OnItemSelectedListener
{
	final CustomDatePicker picker;

	DaySelectedListener(CustomDatePicker owner)
	{
		super();
		picker = owner;
	}

	@Override
	public void onItemSelected(WheelAdapterView currentAdapterView, View currentView, int position, long id)
	{
		if (null != picker.dateListener)
    		picker.dateListener.onDateSelected(picker.pickerMode
    			, picker.yearWheel.getSelectedItemPosition() + picker.minYear
    			, picker.monthWheel.getSelectedItemPosition() + 1
    			, position + 1);
	}

	@Override
	public void onNothingSelected(WheelAdapterView adapterview)
	{
	}
}

/*
 * When the month wheel selects a row, reports that position plus one as the month, with the year
 * and day read from the other wheels; rebuilding the day list is left to setMonth and refreshDays.
 */
package com.tech.mangotab.ui.timepicker;

import android.view.View;

class MonthSelectedListener implements OnItemSelectedListener
{
	final CustomDatePicker picker;

	MonthSelectedListener(CustomDatePicker owner)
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
        			, position + 1
        			, picker.dayWheel.getSelectedItemPosition() + 1);
	}

	@Override
	public void onNothingSelected(WheelAdapterView adapterview)
	{
	}
}

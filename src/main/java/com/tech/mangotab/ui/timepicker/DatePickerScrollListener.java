/*
 * When a fling ends on one of the date picker's wheels, looks up the DateItem at the selected
 * position and passes its value to setDate, setMonth or setYear; any other wheel is ignored.
 */
package com.tech.mangotab.ui.timepicker;

class DatePickerScrollListener implements OnEndFlingListener
{
	final CustomDatePicker picker;

	DatePickerScrollListener(CustomDatePicker owner)
	{
		super();
		picker = owner;
	}

	@Override
	public void onEndFling(WheelGallery wheelView)
	{
		int position = wheelView.getSelectedItemPosition();
		if (wheelView == picker.dayWheel)
		{
			DateItem item = (DateItem)picker.dayItems.get(position);
			picker.setDate(item.value);
		}
		else if (wheelView == picker.monthWheel)
		{
			DateItem item = (DateItem)picker.monthItems.get(position);
			picker.setMonth(item.value);
		}
		else if (wheelView == picker.yearWheel)
		{
			DateItem item = (DateItem)picker.yearItems.get(position);
			picker.setYear(item.value);
		}
	}
}

/*
 * Receives the picker mode, the full year, and a 1-based month and day.
 */
package com.tech.mangotab.ui.timepicker;

public interface OnDateSelectedListener {

	public void onDateSelected(PickerMode mode, int year,int month,int day);
	
}

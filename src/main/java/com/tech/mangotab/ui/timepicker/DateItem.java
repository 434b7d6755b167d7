/*
 * Value and label for one date wheel row; highlighted rows are drawn opaque blue instead of the
 * default black.
 */
package com.tech.mangotab.ui.timepicker;

public class DateItem
{
	final CustomDatePicker picker;
	public int value = 0;
	public String text = null;
	public boolean highlighted = false;
	public int color = 0xFF000000; //默认为黑色
	

	
	public DateItem(CustomDatePicker owner,int val, String t, boolean h)
	{
		super();
		picker = owner;
		
		value = val;
		text = t;
		highlighted = h;
		if (h)
			color = 0xFF0000FF;
	}
}

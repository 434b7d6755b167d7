/*
 * Thin subclass of ViewGroup.LayoutParams whose constructors pass straight through; the wheel
 * adapters size their rows with it.
 */
package com.tech.mangotab.ui.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup.LayoutParams;

public class ItemLayoutParams extends LayoutParams{

	public ItemLayoutParams(int width, int height) {
		super(width, height);
	}
	
	public ItemLayoutParams(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public ItemLayoutParams(LayoutParams source)
	{
		super(source);
	}
}

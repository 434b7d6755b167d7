/*
 * Adapter for the time picker that shows each number of an int array as a centred text row sized
 * with the picker's dpToPx, reusing a row view when one is passed in.
 */
package com.tech.mangotab.ui.timepicker;

import android.view.Gravity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class TimeWheelAdapter extends BaseAdapter
{
	final CustomTimePicker picker;
	private int itemHeight = 50;
	private int[] values;

	public TimeWheelAdapter(CustomTimePicker owner, int numbers[])
	{
		super();
		picker = owner;
		values = numbers;
		// 50 dp converted to pixels, e.g. 100 at density 2.0.
		itemHeight = (int)picker.dpToPx(picker.context, itemHeight);
	}

	@Override
	public int getCount()
	{
		return values != null ? values.length : 0;
	}

	@Override
	public Object getItem(int i)
	{
		return null;
	}

	@Override
	public long getItemId(int i)
	{
		return 0L;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewgroup)
	{
		Object obj = null;
		TextView textView = null;
		if (view == null)
		{
			view = new TextView(picker.context);
			view.setLayoutParams(new ItemLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
			textView = (TextView)view;
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25F);
			textView.setTextColor(Color.BLACK);
			textView.setGravity(Gravity.CENTER);
		}
		obj = String.valueOf(values[position]);

		// A reused view skips the setup block above, so its TextView is taken here.
		if (textView == null)
			textView = (TextView)view;
		textView.setText(((CharSequence) (obj)));

		return view;
	}
}

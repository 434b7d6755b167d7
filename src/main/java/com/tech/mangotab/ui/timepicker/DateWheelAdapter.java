/*
 * Adapter that turns the date picker's DateItem lists into centred text rows of fixed height,
 * reusing a row view when one is passed in.
 */
package com.tech.mangotab.ui.timepicker;

import android.view.Gravity;
import android.graphics.Color;
import android.util.TypedValue;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tech.mangotab.util.CommonUtils;

import java.util.ArrayList;

public class DateWheelAdapter extends BaseAdapter{

	final CustomDatePicker picker;
	ArrayList items = null;
	int itemWidth = ItemLayoutParams.MATCH_PARENT;
	int itemHeight = 50;
	Context context = null;
	public DateWheelAdapter(CustomDatePicker owner, Context context)
	{
		super();
		picker = owner;
		this.context = context;
		// itemHeight starts at 50 and is replaced by the converted value, truncated to int.
		itemHeight = (int)(CommonUtils.dpToFloatPx(context, itemHeight));
	}
	
	public void setItems(ArrayList itemList)
	{
		// The list is kept by reference, so the picker's later changes to it appear after the next
		// notify.
		items = itemList;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		// Returns no data; callers read item data from the picker's lists directly, as
		// DatePickerScrollListener does.
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewgroup)
	{
		TextView textView = null;
		if (view == null)
		{
			view = new TextView(context);
			view.setLayoutParams(new ItemLayoutParams(itemWidth, itemHeight));
			textView = (TextView)view;
			textView.setGravity(Gravity.CENTER);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20F);
			textView.setTextColor(Color.BLACK);
		}
		else
		{
			textView = (TextView)view;
		}
		DateItem dateitem = (DateItem)items.get(position);
		textView.setText(dateitem.text);
		// The colour is set on every bind, so a reused view picks up each item's own colour.
		textView.setTextColor(dateitem.color);
		return view;
	}

}

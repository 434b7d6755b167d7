/*
 * Hosts hour and minute wheels that are looked up after inflation, each backed by a
 * TimeWheelAdapter over a static array whose value at each position equals the position. Wheel
 * positions are therefore the time itself: getHour and getMin return them directly, and setTime
 * clamps its input and scrolls there. The hour and minute selection listeners forward both values
 * to an OnTimeSelectedListener.
 */
package com.tech.mangotab.ui.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.mangotab.R;

public class CustomTimePicker extends LinearLayout {

	/**
	 * hours holds 0–23 and minutes 0–59, each value equal to its index.
	 */
	private static int[] hours = new int[24];
	private static int[] minutes = new int[60];
	static
	{
		//Initialize hours
		for(int i=0;i<24;i++)
			hours[i] = i;
		int minuteCount = 0;
		while(minuteCount < 60)
		{
			minutes[minuteCount] = minuteCount;
			minuteCount++;
		}
	}
	
	Context context;
	WheelView hourWheel,minWheel;
	OnTimeSelectedListener timeListener;
	private TextView minLabel, hourLabel;
	
	public CustomTimePicker(Context context)
	{
		this(context, null);
	}
	
	public CustomTimePicker(Context context,AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		
	}
	
	private void initViews()
	{
		
		hourWheel = (WheelView)this.findViewById(R.id.hourWhell);
		minWheel = (WheelView)this.findViewById(R.id.minWheel);
		minLabel = (TextView)this.findViewById(R.id.tv_min);
		hourLabel = (TextView)this.findViewById(R.id.tv_hour);
		
		TimeWheelAdapter hourAdapter = new TimeWheelAdapter(this,hours);
		hourWheel.setAdapter(hourAdapter);
		hourWheel.setScrollCycle(true);
		hourWheel.setSoundEffectsEnabled(true);
		
		TimeWheelAdapter minuteAdapter = new TimeWheelAdapter(this,minutes);
		minWheel.setAdapter(minuteAdapter);
		minWheel.setScrollCycle(true);
		minWheel.setSoundEffectsEnabled(true);
		
		hourWheel.setOnItemSelectedListener(new HourSelectedListener(this));
		minWheel.setOnItemSelectedListener(new MinuteSelectedListener(this));
	}
	
	/**
	 * Multiplies by the display density, e.g. 50 dp at density 2.0 gives 100 px; TimeWheelAdapter
	 * sizes its rows with it.
	 */
	public float dpToPx(Context mContext,float dp)
	{
	    return mContext.getResources().getDisplayMetrics().density * dp;
	}
	
	/**
	 * Out-of-range input is clamped: hour 25 becomes 23 and minute -1 becomes 0.
	 */
	public void setTime(int hour,int min,boolean smoothScroll)
	{
		if (hour < 0)
			hour = 0;
		if (hour >= 24)
			hour = 23;
		if (min < 0)
			min = 0;
		if (min >= 60)
			min = 59;
		hourWheel.scrollToPosition(hour,smoothScroll);
		minWheel.scrollToPosition(min,smoothScroll);
	}
	
	public int getHour()
	{
		return hourWheel.getSelectedItemPosition();
	}
	
	public int getMin()
	{
		return minWheel.getSelectedItemPosition();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The wheels and labels are looked up only after inflation ends.
		initViews();
	}
	
	public void setHourWheelVisibility(int visiblity){
		// Does nothing until onFinishInflate has found the views; the label is shown or hidden
		// together with its wheel.
		if(hourLabel !=null && hourWheel !=null){
			hourLabel.setVisibility(visiblity);
			hourWheel.setVisibility(visiblity);
		}
	}

	
	public void setMinWheelVisibility(int visiblity){
		if(hourLabel !=null && hourWheel !=null){
			minLabel.setVisibility(visiblity);
			minWheel.setVisibility(visiblity);
		}
	}
	
public void setOnSelectedTimeListener(OnTimeSelectedListener l)
	{
		timeListener = l;
	}
}

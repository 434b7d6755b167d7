/*
 * Shows year, month and day wheels and keeps them in step with the picker's state. Each wheel is
 * looked up after inflation in initWheels and backed by a DateWheelAdapter over a list of DateItem
 * rows, which loadYears, loadMonths and loadDays rebuild. When a fling ends, the shared
 * DatePickerScrollListener maps the wheel position to an item value and calls setYear, setMonth or
 * setDate; setMonth rebuilds the day list when the month or its day count changes. The per-wheel
 * selection listeners and setSelection report the date to an OnDateSelectedListener, with month
 * and day 1-based. The show methods hide wheels and set the mode reported with each date.
 */
package com.tech.mangotab.ui.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tech.mangotab.R;

import java.util.ArrayList;
import java.util.Calendar;

public class CustomDatePicker extends LinearLayout {

	private Context context;
	WheelView yearWheel,monthWheel,dayWheel;
	OnDateSelectedListener dateListener;
	PickerMode pickerMode = PickerMode.yearModel;
	
	private static final String monthNames[] = {"1月","2月","3月","4月","5月","6月","7月","8月","9月","10月","11月","12月"};
	/**
	 * February is listed with 28 days; callers use isLeapYear to swap in 29.
	 */
	private static final int daysPerMonth[] = {31,28,31,30,31,30,31,31,30,31,30,31};
	
	private int selectedDay = 0;
	private int selectedMonth = 0;
	private int selectedYear = 0;
	/**
	 * Year at wheel position 0; the listeners add it to a year wheel position to get the full
	 * year, so it must match the current year list.
	 */
	int minYear = 0;
	private int maxYear = 0;
	
	/**
	 * One instance serves all three wheels and tells them apart by identity.
	 */
	private OnEndFlingListener scrollListener = new DatePickerScrollListener(this);
	
	/**
	 * These lists are given to the adapters by reference, so each load method clears and refills
	 * the very list the adapter shows, then calls setItems to trigger the refresh.
	 */
	ArrayList yearItems;
	ArrayList monthItems;
	ArrayList dayItems;
	
	public CustomDatePicker(Context context)
	{
		this(context,null);
	}
	
	public CustomDatePicker(Context context,AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		
		yearItems = new ArrayList();
		monthItems = new ArrayList();
		dayItems = new ArrayList();
		
		yearAdapter = new DateWheelAdapter(this,context);
		monthAdapter = new DateWheelAdapter(this,context);
		dayAdapter = new DateWheelAdapter(this,context);
	}
	
	private void loadYears(int centerYear)
	{
		// Fifty-one entries: for centre Y, position 0 is Y-10 and position 50 is Y+40.
		minYear = centerYear-10;
		maxYear = centerYear+40;
		yearItems.clear();
		for(int i=minYear;i<=maxYear;i++)
			yearItems.add(new DateItem(this,i,String.valueOf(i)+"年",false));
		yearAdapter.setItems(yearItems);
	}
	
	private void loadMonths(int center)
	{
		monthItems.clear();
		for(int i=0;i<monthNames.length;i++)
			monthItems.add(new DateItem(this,i,monthNames[i],false));
		monthAdapter.setItems(monthItems);
	}
	
	/**
	 * Takes a 0-based month and fills 1-based days; the list depends only on year and month.
	 */
	private void loadDays(int year,int month,int center)
	{
		dayItems.clear();
		int totalDays = daysPerMonth[month];
		if (1==month)
			totalDays = isLeapYear(year)?29:28;
		for(int i=1;i<=totalDays;i++)
			dayItems.add(new DateItem(this,i,String.valueOf(i)+"日",false));
		dayAdapter.setItems(dayItems);
	}
	
	private boolean isLeapYear(int year)
	{
		// Divisible by 4 and not by 100, or divisible by 400; a year divisible by 100 but not by
		// 400 is not leap.
		return (0 == year%4 && 0 != year%100 || 0 == year%400);
	}
	
	
	
	private DateWheelAdapter yearAdapter;
	private DateWheelAdapter monthAdapter;
	private DateWheelAdapter dayAdapter;
	private void initWheels()
	{
		yearWheel = (WheelView)findViewById(R.id.yearWheel);
		monthWheel = (WheelView)findViewById(R.id.monthWheel);
		dayWheel = (WheelView)findViewById(R.id.dateWheel);
		
		//Placeholder adapters, replaced by the real ones below
		dayWheel.setAdapter(new DateWheelAdapter(this,context));
		monthWheel.setAdapter(new DateWheelAdapter(this,context));
		yearWheel.setAdapter(new DateWheelAdapter(this,context));
		
		yearWheel.setSoundEffectsEnabled(true);
		yearWheel.setAdapter(yearAdapter);
		yearWheel.setOnEndFlingListener(scrollListener);
		
		monthWheel.setSoundEffectsEnabled(true);
		monthWheel.setScrollCycle(true);
		monthWheel.setAdapter(monthAdapter);
		monthWheel.setOnEndFlingListener(scrollListener);
		
		dayWheel.setSoundEffectsEnabled(true);
		dayWheel.setScrollCycle(true);
		dayWheel.setOnEndFlingListener(scrollListener);
		dayWheel.setAdapter(dayAdapter);
		
		// These listeners only report the date to dateListener; the day list is rebuilt through
		// setMonth or refreshDays.
		yearWheel.setOnItemSelectedListener(new YearSelectedListener(this));
		monthWheel.setOnItemSelectedListener(new MonthSelectedListener(this));
		dayWheel.setOnItemSelectedListener(new DaySelectedListener(this));
		// Fills the year, month and day lists around today's date; no wheel position is set and no
		// listener is called here.
		initToday();
	}

	private void initToday()
	{
		long today = System.currentTimeMillis();
		final Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(today);
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1; // Months are 0 based
		int day = calendar.get(Calendar.DATE);
		selectedDay = day;
		selectedMonth = month;
		selectedYear = year;
		loadYears(year);
		loadMonths(month);
		// loadDays takes the month 0-based, hence month-1.
		loadDays(year,month-1,day);
	}
	
	/**
	 * Receives the day item's value, which is the 1-based day.
	 */
	final void setDate(int index)
	{
		if (index != selectedDay)
			selectedDay = index;
	}
	
	/**
	 * The day list is rebuilt when the month changes or when its day count (February in a leap
	 * year included) differs from the current list.
	 */
	final void setMonth(int index)
	{
		// index is 0-based, so 1 means February; e.g. index 3 gives 30 days.
		int days = (1==index && isLeapYear(selectedYear))?29:daysPerMonth[index];
		if (index != selectedMonth || days != dayItems.size())
		{
			selectedMonth = index;
			Calendar calendar = Calendar.getInstance();
			// Today's day is passed on, but the rebuilt list depends only on year and month.
			final int day = calendar.get(Calendar.DATE);
			loadDays(selectedYear,selectedMonth,day);
		}
	}
	
	/**
	 * 按月份轮当前的月重建日列表（年份同 setMonth），选中的日超出该月天数时落到月末；不通知监听器。
	 */
	public void refreshDays()
	{
		loadDays(selectedYear,monthWheel.getSelectedItemPosition(),1);
		// E.g. position 30 (day 31) becomes 29 when the new month has 30 days.
		dayWheel.selectedPosition = Math.min(dayWheel.selectedPosition, dayItems.size() - 1);
		dayWheel.requestLayout();
	}

	final void setYear(int index)
	{
		// Receives the year item's value, which is the full year.
		if (index != selectedYear)
			selectedYear = index;
	}
	
	public void showYearMonthDay()
	{
		yearWheel.setVisibility(View.VISIBLE);
		monthWheel.setVisibility(View.VISIBLE);
		dayWheel.setVisibility(View.VISIBLE);
		// Resets to today before selecting, so any earlier selection is discarded.
		initToday();
 		pickerMode = PickerMode.yearModel;
		setSelection(selectedYear,selectedMonth,selectedDay);
	}

	/**
	 * Takes a full year and a 1-based month and day, clamps each into range, moves the wheels, and
	 * notifies dateListener if one is set. E.g. day 31 in month 4 becomes 30, and day 29 in month
	 * 2 survives only in a leap year.
	 */
	public void setSelection(int year, int month,int day)
	{
		//Boundary checks
		if (year < minYear)
			year = minYear;
		if (year > maxYear)
			year = maxYear;
		
		if (month < 1)
			month = 1;
		if (month > 12)
			month = 12;

		//Days in the month, February has 29 in leap years
		int maxDays = daysPerMonth[month - 1];
		if (2==month && isLeapYear(year))
			maxDays = 29;
		
		if (day < 1)
			day = 1;
		if (day > maxDays)
			day = maxDays;
		// Wheel positions are offsets: the year minus minYear, and the month and day minus one.
		yearWheel.setSelection(year - minYear);
		monthWheel.setSelection(month-1);
		
		// selectedYear must be set before setMonth so that February's length uses the new year.
		selectedYear = year;
		setMonth(month-1);
		
		// The day wheel is positioned after setMonth, so the list already has the clamped month's
		// length.
		dayWheel.setSelection(day-1);
		if (dateListener != null)
			dateListener.onDateSelected(pickerMode,year,month,day);
	}
	
	public void showMonthModel()
	{
		yearWheel.setVisibility(View.GONE);
		monthWheel.setVisibility(View.VISIBLE);
		dayWheel.setVisibility(View.VISIBLE);
		initToday();
		
		pickerMode = PickerMode.monthModel;
		setSelection(selectedYear,selectedMonth,selectedDay);
	}
	
	public void showDayOnly()
	{
		yearWheel.setVisibility(View.GONE);
		monthWheel.setVisibility(View.GONE);
		dayWheel.setVisibility(View.VISIBLE);
		initToday();
		int year = selectedYear;
		
		// A year after a leap year is never leap, so the day wheel ends up listing February with
		// 28 days; year+1 stays within maxYear, which is 40 above.
		if (isLeapYear(year))
			year++;
		pickerMode = PickerMode.dayModel;
		setSelection(year,2,1);
	}
	
	public void showDayModel()
	{
		yearWheel.setVisibility(View.GONE);
		monthWheel.setVisibility(View.GONE);
		dayWheel.setVisibility(View.VISIBLE);
		
		pickerMode = PickerMode.dayModel;
		// Month index 1 of a non-leap year gives a 28-day list; the wheel selection and the
		// listener are left untouched.
		loadDays(2005,1,1);
	}
	
	public void showMonthDayModel()
	{
		yearWheel.setVisibility(View.GONE);
		monthWheel.setVisibility(View.VISIBLE);
		dayWheel.setVisibility(View.VISIBLE);
		
		pickerMode = PickerMode.daymonthModel;
		// Same 28-day list as showDayModel; no selection is made and no listener is called.
		loadDays(2005,1,1);
	}
	
	public int getDay()
	{
		// Day wheel position 0 is day 1.
		return dayWheel.getSelectedItemPosition() + 1;
	}
	
	public int getMonth()
	{
		return monthWheel.getSelectedItemPosition() + 1;
	}
	
	public String getSelectedDate()
	{
		// Builds year-month-day without zero padding; e.g. month position 2 and day position 4
		// give "-3-5" after the year.
		int year = yearWheel.getSelectedItemPosition() + minYear;
		int month = monthWheel.getSelectedItemPosition() + 1;
		int day = dayWheel.getSelectedItemPosition() + 1;
		StringBuilder sb = new StringBuilder();
		sb.append(year).append("-").append(month).append("-").append(day);
		return sb.toString();
	}
	public int getYear()
	{
		return yearWheel.getSelectedItemPosition() + minYear;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Child wheels exist only once inflation ends, so lookup and setup wait until here.
		initWheels();
	}
	
	public void setOnSelectedDateListener(OnDateSelectedListener l)
	{
		dateListener = l;
	}
	
	/**
	 * Does the same as initToday for the given millisecond time, then calls setSelection, so
	 * dateListener is notified.
	 */
	public void setTimeInfo(Long currTime){
		
		final Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(currTime);
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1; // Months are 0 based
		int day = calendar.get(Calendar.DATE);
		selectedDay = day;
		selectedMonth = month;
		selectedYear = year;
		loadYears(year);
		loadMonths(month);
		loadDays(year,month-1,day);
		setSelection(selectedYear,selectedMonth,selectedDay);
		
	}
}

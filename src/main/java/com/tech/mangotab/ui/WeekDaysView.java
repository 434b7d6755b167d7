/*
 * Group of day checkboxes, Monday to Sunday plus an every-day box, found by id once the layout is
 * inflated. Ticking the every-day box clears the single days, and ticking any day clears the
 * every-day box. getCheckedValue and setCheckedValue convert between the boxes and an int in which
 * 0 means every day and other values hold one bit per day.
 */
package com.tech.mangotab.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.tech.mangotab.R;

public class WeekDaysView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {
	private CheckBox monday;
	private CheckBox tuesday;
	private CheckBox wednesday;
	private CheckBox thursday;
	private CheckBox friday;
	private CheckBox saturday;
	private CheckBox sunday;
	private CheckBox everyday;
	
	/**
	 * Indexes 1 to 7 hold Monday's to Sunday's bits; index 0 is not read.
	 */
	private static final int[] bitValues = {0, 1, 2, 4, 8, 16, 32, 64};

	public WeekDaysView(Context context) {
		this(context, null);
	}

	public WeekDaysView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void uncheckDays() {
		monday.setChecked(false);
		tuesday.setChecked(false);
		wednesday.setChecked(false);
		thursday.setChecked(false);
		friday.setChecked(false);
		saturday.setChecked(false);
		sunday.setChecked(false);
	}

	public int getCheckedValue() {
		// The checked days' bits: Tuesday and Friday give 2 + 16 = 18, and no day checked gives -1.
		int result = 0;
		if(everyday.isChecked()) {
			// Returned before any day box is read.
			return 0;
		}else {
			if(monday.isChecked()) {
				result += bitValues[1];
			}
			if(tuesday.isChecked()) {
				result += bitValues[2];
			}
			if(wednesday.isChecked()) {
				result += bitValues[3];
			}
			if(thursday.isChecked()) {
				result += bitValues[4];
			}
			if(friday.isChecked()) {
				result += bitValues[5];
			}
			if(saturday.isChecked()) {
				result += bitValues[6];
			}
			if(sunday.isChecked()) {
				result += bitValues[7];
			}
		}
		return result == 0 ? -1 : result;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked) {
			// Only checking acts; unchecking a box changes nothing else, so all boxes can end up
			// unchecked, which getCheckedValue reports as -1.
			if(buttonView.getId() == R.id.everyday) {
				// The setChecked(false) calls inside fire this listener again with isChecked
				// false, which does nothing.
				uncheckDays();
			}else {
				if(everyday.isChecked()) {
					everyday.setChecked(false);
				}
			}
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The inflated layout must contain checkboxes with all eight ids, or the listener calls
		// below fail on a null field.
		monday = (CheckBox)findViewById(R.id.monday);
		tuesday = (CheckBox)findViewById(R.id.tuesday);
		wednesday = (CheckBox)findViewById(R.id.wednesday);
		thursday = (CheckBox)findViewById(R.id.thursday);
		friday = (CheckBox)findViewById(R.id.friday);
		saturday = (CheckBox)findViewById(R.id.saturday);
		sunday = (CheckBox)findViewById(R.id.sunday);
		everyday = (CheckBox)findViewById(R.id.everyday);
		monday.setOnCheckedChangeListener(this);
		tuesday.setOnCheckedChangeListener(this);
		wednesday.setOnCheckedChangeListener(this);
		thursday.setOnCheckedChangeListener(this);
		friday.setOnCheckedChangeListener(this);
		saturday.setOnCheckedChangeListener(this);
		sunday.setOnCheckedChangeListener(this);
		everyday.setOnCheckedChangeListener(this);
		// Checked after the listeners are attached, so this every-day default also clears any day
		// boxes the layout had ticked.
		everyday.setChecked(true);
	}
	
	public void setCheckedValue(int value) {
		if(value == 0) {
			everyday.setChecked(true);
			uncheckDays();
		}else {
			// Days whose bit is absent are not unchecked: 18 ticks Tuesday (2) and Friday (16) and
			// leaves any other day as it already was.
			everyday.setChecked(false);
			if((value & bitValues[1]) == bitValues[1]) {
				monday.setChecked(true);
			}
			if((value & bitValues[2]) == bitValues[2]) {
				tuesday.setChecked(true);
			}
			if((value & bitValues[3]) == bitValues[3]) {
				wednesday.setChecked(true);
			}
			if((value & bitValues[4]) == bitValues[4]) {
				thursday.setChecked(true);
			}
			if((value & bitValues[5]) == bitValues[5]) {
				friday.setChecked(true);
			}
			if((value & bitValues[6]) == bitValues[6]) {
				saturday.setChecked(true);
			}
			if((value & bitValues[7]) == bitValues[7]) {
				sunday.setChecked(true);
			}
		}
	}
	
}

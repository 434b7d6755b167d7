/*
 * Lets the user view and edit when a message plays. The repeat type, the week-day mask and a
 * timestamp arrive as intent extras. The screen then shows either a date picker with a formatted
 * date or seven week-day toggles, depending on the repeat type. onCreate sets the layout,
 * readIntent fills the fields, then initViews looks up the views, chooses which rows to show and
 * restores the current selection. Week-day clicks come back through onClick, which flips bits in
 * weekMask and recolours the matching icon; picker changes and the title bar's left button go to
 * separate listener objects built with this activity.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.mangotab.ui.TitleBar;
import com.tech.mangotab.ui.timepicker.CustomDatePicker;

public class MsgDateActivity extends BaseActivity implements OnClickListener {
	private TitleBar titleBar;

	private View repeatNoRow;
	private View repeatWeekRow;
	private View repeatMonthRow;
	private View repeatYearRow;

	private View monRow;
	private View tueRow;
	private View wenRow;
	private View thuRow;
	private View friRow;
	private View satRow;
	private View sunRow;

	private ImageView monIcon;
	private ImageView tueIcon;
	private ImageView wenIcon;
	private ImageView thuIcon;
	private ImageView friIcon;
	private ImageView satIcon;
	private ImageView sunIcon;

	CustomDatePicker datePicker;
	private long timeMillis;
	TextView broadcastDateText;
	String label = "";

	int repeatType;
	/**
	 * Week days as bits: Monday 1, Tuesday 2, Wednesday 4, Thursday 8, Friday 16, Saturday 32,
	 * Sunday 64; Monday plus Wednesday is 1 | 4 = 5.
	 */
	int weekMask = 0;
	int pickedYear = 1;
	int pickedMonth = 1;
	int pickedDay = 1;

	/**
	 * Flips one week-day bit and keeps the icon in step: a clear bit is set and the icon turns
	 * red, a set bit is cleared and the icon goes white. With weekMask 5 and b 4, 5 & 4 is
	 * non-zero, so the mask becomes 5 & ~4 = 1.
	 */
	private void toggleWeekDay(int b, ImageView icon) {
		if ((weekMask & b) == 0) { // Unchecked, check it
			weekMask |= b; 
			icon.setBackgroundResource(R.drawable.radio_round_red);
		} else {
			weekMask &= ~b;
			icon.setBackgroundColor(Color.WHITE);
		}		
	}

	/**
	 * Missing extras fall back to repeat type 0, an empty week mask and the current time, so the
	 * screen opens with no repeat on the current date.
	 */
	private void readIntent() {
		Intent input = this.getIntent();

		repeatType = input.getIntExtra("repeat", 0);
		weekMask= input.getIntExtra("week", 0);
		timeMillis = input.getLongExtra("date", System.currentTimeMillis());
	}

	private void initViews() {
		titleBar = (TitleBar) findViewById(R.id.titleBar);
		titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
		titleBar.setTitle("播放日期");
		titleBar.setLeftText("保存");
		
		repeatNoRow = findViewById(R.id.layout_repeatno);
		repeatWeekRow = findViewById(R.id.layout_repeatweek);
		repeatMonthRow = findViewById(R.id.layout_repeatmonth);
		repeatYearRow = findViewById(R.id.layout_repeatyear);

		monRow = findViewById(R.id.rl_week_mon);
		tueRow = findViewById(R.id.rl_week_tue);
		wenRow = findViewById(R.id.rl_week_wen);
		thuRow = findViewById(R.id.rl_week_Thu);
		friRow = findViewById(R.id.rl_week_fri);
		satRow = findViewById(R.id.rl_week_sat);
		sunRow = findViewById(R.id.rl_week_sun);

		monRow.setOnClickListener(this);
		tueRow.setOnClickListener(this);
		wenRow.setOnClickListener(this);
		thuRow.setOnClickListener(this);
		friRow.setOnClickListener(this);
		satRow.setOnClickListener(this);
		sunRow.setOnClickListener(this);

		monIcon = (ImageView)findViewById(R.id.iv_week_mon);
		tueIcon = (ImageView)findViewById(R.id.iv_week_tue);
		wenIcon = (ImageView)findViewById(R.id.iv_week_wen);
		thuIcon = (ImageView)findViewById(R.id.iv_week_Thu);
		friIcon = (ImageView)findViewById(R.id.iv_week_fri);
		satIcon = (ImageView)findViewById(R.id.iv_week_sat);
		sunIcon = (ImageView)findViewById(R.id.iv_week_sun);

		ViewGroup view = (ViewGroup)this.findViewById(R.id.ll_main);

		broadcastDateText = (TextView)findViewById(R.id.tv_broadcastdate);
		datePicker = (CustomDatePicker)findViewById(R.id.cp_time_year_month_day);
		datePicker.setOnSelectedDateListener(new DateChangeListener(this));

		// Repeat types follow the case comments below. Only 0, 3 and 4 load timeMillis into the
		// picker. Type 1 or any unknown value changes no row visibility and leaves the picker
		// unset.
		switch (repeatType) {			
		case 0: // No repeat			
			datePicker.setTimeInfo(timeMillis);
			repeatNoRow.setVisibility(View.VISIBLE);
			repeatWeekRow.setVisibility(View.GONE);
			repeatMonthRow.setVisibility(View.GONE);
			repeatYearRow.setVisibility(View.GONE);
			// The date text is built from what the picker reports after setTimeInfo, not from
			// timeMillis directly, so it matches what the picker shows.
			int year = datePicker.getYear();
			int month = datePicker.getMonth();
			int day = datePicker.getDay();

			broadcastDateText.setText(new StringBuilder(String.valueOf(year)).append("年")
					.append(month).append("月").append(day).append("日").toString());
			break;
		case 2: // Weekly			
			repeatNoRow.setVisibility(View.GONE);
			repeatWeekRow.setVisibility(View.VISIBLE);

			// Weekly mode does not load the picker; it only re-highlights the days already set in
			// weekMask.
			restoreWeekIcons();

			repeatMonthRow.setVisibility(View.GONE);
			repeatYearRow.setVisibility(View.GONE);
			break;
		case 3: // Monthly			
			datePicker.setTimeInfo(timeMillis);
			repeatNoRow.setVisibility(View.VISIBLE);
			repeatWeekRow.setVisibility(View.GONE);
			repeatMonthRow.setVisibility(View.GONE);
			repeatYearRow.setVisibility(View.GONE);

			// showDayModel is called after setTimeInfo, and only the day is read back for the
			// monthly text.
			datePicker.showDayModel();

			day = datePicker.getDay();
			broadcastDateText.setText("每月 "+day+"日");
			break;
		case 4: // Yearly
			datePicker.setTimeInfo(timeMillis);
			repeatNoRow.setVisibility(View.VISIBLE);
			repeatWeekRow.setVisibility(View.GONE);
			repeatMonthRow.setVisibility(View.GONE);
			repeatYearRow.setVisibility(View.GONE);

			// For yearly repeat only month and day are read back and shown, so the year in
			// timeMillis does not appear in the text.
			datePicker.showMonthDayModel();

			day = datePicker.getDay();
			month = datePicker.getMonth();
			broadcastDateText.setText("每年 "+month+"月"+day+"日");
			break;
		case 1: // Daily			
		default:
			break;
		}
		
		titleBar.setLeftOnClickListener(new DateConfirmListener(this));		
	}

	/**
	 * Marks each day whose bit is set in weekMask, using the same bit values as onClick. Days
	 * whose bit is clear are left untouched and keep their layout background. Example: weekMask 65
	 * (1 + 64) highlights Monday and Sunday only.
	 */
	private void restoreWeekIcons() {
		if ((weekMask & 1) != 0) {
			monIcon.setBackgroundResource(R.drawable.radio_round_red);
		}

		if ((weekMask & 2) != 0) {
			tueIcon.setBackgroundResource(R.drawable.radio_round_red);
		}

		if ((weekMask & 4) != 0) {
			wenIcon.setBackgroundResource(R.drawable.radio_round_red);
		}

		if ((weekMask & 8) != 0) {
			thuIcon.setBackgroundResource(R.drawable.radio_round_red);
		}

		if ((weekMask & 16) != 0) {
			friIcon.setBackgroundResource(R.drawable.radio_round_red);
		}

		if ((weekMask & 32) != 0) {
			satIcon.setBackgroundResource(R.drawable.radio_round_red);
		}

		if ((weekMask & 64) != 0) {
			sunIcon.setBackgroundResource(R.drawable.radio_round_red);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		switch (id) {
		case R.id.rl_week_mon:
			toggleWeekDay(1, monIcon);
			break;
		case R.id.rl_week_tue:
			toggleWeekDay(2, tueIcon);
			break;
		case R.id.rl_week_wen:
			toggleWeekDay(4, wenIcon);
			break;
		case R.id.rl_week_Thu:
			toggleWeekDay(8, thuIcon);
			break;
		case R.id.rl_week_fri:
			toggleWeekDay(16, friIcon);
			break;
		case R.id.rl_week_sat:
			toggleWeekDay(32, satIcon);
			break;
		case R.id.rl_week_sun:
			toggleWeekDay(64, sunIcon);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		this.setContentView(R.layout.activity_msg_date);

		// readIntent must run before initViews, because initViews switches on repeatType and
		// passes timeMillis to the picker.
		readIntent();
		initViews();
	}
}

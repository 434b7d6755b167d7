/*
 * Button that opens or closes a popup time picker on each touch release, and resets the held time
 * to the current clock time. initViews builds the popup once at construction and attaches listener
 * objects that are handed this button. The time is kept in timeString as "HH:mm" and in
 * totalMinutes as minutes since midnight, read through getTimeString and getTotleMin.
 */
package com.tech.mangotab.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tech.mangotab.R;
import com.tech.mangotab.ui.timepicker.CustomTimePicker;

import java.util.Calendar;

public class SimpleTimeButton extends Button {
	/**
	 * Package-private, as are the listener and time fields, so classes in this package that hold
	 * this button can read and write them.
	 */
	PopupWindow popupWindow;
	private View popupView;

	private Context context;

	private CustomTimePicker timePicker;
	private Button okButton;
	private Button backButton;
	private TextView titleView;
	TimeSelectionCallback onSelectTimeListener;
	String timeString = "";
	int totalMinutes;

	public SimpleTimeButton(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public SimpleTimeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public SimpleTimeButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	private void init() {
		initViews();
	}

	private void initViews() {
		popupView = View.inflate(context, R.layout.time_button, null);
		backButton = (Button)popupView.findViewById(R.id.back);
		okButton = (Button)popupView.findViewById(R.id.ok);
		titleView = (TextView)popupView.findViewById(R.id.title);
		timePicker = (CustomTimePicker)popupView.findViewById(R.id.timePicker);
		// Created not focusable; togglePopup makes it focusable just before showing, so the popup
		// can take focus and input while open.
		popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, false);

		timePicker.setOnSelectedTimeListener(new TimePickedListener(this));

		okButton.setOnClickListener(new TimeConfirmClickListener(this));

		backButton.setOnClickListener(new TimeClearClickListener(this));
	}

	private void togglePopup() {
		// The context must be an Activity for this cast, and nothing is shown once that Activity
		// is finishing.
		if ((Activity)context == null || ((Activity) context).isFinishing()) {
			return;
		}
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			popupWindow.setFocusable(true);
			popupWindow.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
		}
	}

	private void setCurrentTime() {
		long time = System.currentTimeMillis();
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minutes = c.get(Calendar.MINUTE);

		// Values below 10 get a leading zero: at 9:05 this gives "09" and "05", so timeString is
		// "09:05" and totalMinutes is 9 * 60 + 5 = 545.
		String hourVal = (hour < 10) ? ("0" + hour) : ("" + hour);
		String minuteVal = (minutes < 10) ? ("0" + minutes) : ("" + minutes);
		timeString = hourVal + ":" + minuteVal;
		totalMinutes = (hour * 60) + minutes;
		timePicker.setTime(hour, minutes, false);
	}

	public String getTimeString() {
		return this.timeString;
	}

	public int getTotleMin() {
		return totalMinutes;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			togglePopup();
			// Runs on every release, also when the tap closed the popup, so the held time is reset
			// to now each time.
			setCurrentTime();
		}

		// Calling through keeps the Button's own pressed state and click handling.
		return super.onTouchEvent(event);
	}

	public void setOnSelectTimeListener(TimeSelectionCallback onSelectTimeListener) {
		this.onSelectTimeListener = onSelectTimeListener;
	}

}

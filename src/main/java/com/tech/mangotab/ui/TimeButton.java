/*
 * Button that opens or closes a popup time picker on each touch release, and resets the held time
 * to the current clock time. The popup is titled from the button's own starting text. Besides the
 * held timeString and totalMinutes, it keeps the time the button shows, set through setTime. A
 * dismiss listener attached to the popup is handed this button. The minute wheel stays hidden
 * unless showMinWheel has been called.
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

public class TimeButton extends Button {
	PopupWindow popupWindow;
	private View popupView;

	private Context context;

	private CustomTimePicker timePicker;
	private Button okButton;
	private Button backButton;
	private TextView titleView;
	/**
	 * The button's text at construction; for a button built from a layout this is its text
	 * attribute. The popup title is built from it.
	 */
	String initialText;

	String timeString = "";
	int totalMinutes;
	// The time the button shows; closing the picker without 确定 goes back to it.
	String shownTimeString = "";
	int shownMinutes;

	public TimeButton(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public TimeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public TimeButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	private void init() {
		initViews();
	}

	private void initViews() {
		popupView = View.inflate(context, R.layout.time_button, null);
		backButton = (Button) popupView.findViewById(R.id.back);
		okButton = (Button) popupView.findViewById(R.id.ok);
		titleView = (TextView) popupView.findViewById(R.id.title);
		timePicker = (CustomTimePicker) popupView.findViewById(R.id.timePicker);
		initialText = getText().toString();
		titleView.setText("请选择" + initialText);
		popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, false);

		timePicker.setOnSelectedTimeListener(new TimeChangeListener(this));

		okButton.setOnClickListener(new TimeConfirmListener(this));

		backButton.setOnClickListener(new TimeClearListener(this));

		popupWindow.setOnDismissListener(new TimeDismissListener(this));
	}

	private void togglePopup() {
		if ((Activity) context == null || ((Activity) context).isFinishing()) {
			return;
		}
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			// Focusable only while shown, so the picker can take focus and input.
			popupWindow.setFocusable(true);
			popupWindow.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
		}
	}

	// 是否显示分钟的轮
	boolean minWheelShown = false;

	private void setCurrentTime() {
		long time = System.currentTimeMillis();
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minutes = c.get(Calendar.MINUTE);

		String hourVal = (hour < 10) ? ("0" + hour) : ("" + hour);
		String minuteVal = (minutes < 10) ? ("0" + minutes) : ("" + minutes);
		timeString = hourVal + ":" + minuteVal;
		totalMinutes = (hour * 60) + minutes;
		timePicker.setTime(hour, minutes, false);
		// Applied on every open, because setCurrentTime runs on each release; once showMinWheel
		// sets the flag, the wheel is no longer hidden here.
		if (!minWheelShown) {
			timePicker.setMinWheelVisibility(View.INVISIBLE);
		}
	}

	public void showMinWheel() {
		minWheelShown = true;
		timePicker.setMinWheelVisibility(View.VISIBLE);
	}

	public void setTime(int hour, int min) {
		String hourVal = (hour < 10) ? ("0" + hour) : ("" + hour);
		String minuteVal = (min < 10) ? ("0" + min) : ("" + min);
		timeString = hourVal + ":" + minuteVal;
		// The minute goes into the text but not into totalMinutes or the picker: setTime(8, 30)
		// shows "08:30", holds 480 and sets the picker to 8:00.
		totalMinutes = (hour * 60);
		timePicker.setTime(hour, 0, false);
		this.setText(timeString);
		// Records this both as the held time and as the shown time.
		shownTimeString = timeString;
		shownMinutes = totalMinutes;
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
			// Runs after togglePopup on every release, so the picker opens at the current clock
			// time, not at the shown time.
			setCurrentTime();
		}

		return super.onTouchEvent(event);
	}

}

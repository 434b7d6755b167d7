/*
 * Composite view for choosing when a message plays. A radio group picks right-now or timed
 * playback, and the date text, date button, time button and weekday view together set selectedDate
 * and playTime. Radio listeners and picker callbacks write the chosen state back into these
 * package-visible fields, and the getters read it. setRepeatType decides which date parts are
 * shown, and setPlayDate restores a saved message on top of that. describePlayTime is static and
 * builds the list text from a message alone.
 */
package com.tech.mangotab.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tech.mangotab.R;
import com.tech.mangotab.model2.MessageInfo;
import com.tech.mangotab.ui.timepicker.PickerMode;
import com.tech.mangotab.util.CommonUtils;

/**
 * 贴心话的播放时间设置：立即播放或指定时间播放；指定时间时按重复方式选日期（不重复：年月日，每月：日，
 * 每年：月日）、每周几和时刻；另有播放次数（1-5 次）和多次播放的间隔（分钟）。
 */
public class PlayTimeSettingView extends LinearLayout {
	/**
	 * Index i is the button for i+1 plays, so setPlayTimes can map a count straight to an id.
	 */
	private static final int[] TIMES_IDS = {R.id.once, R.id.twoTimes, R.id.threeTimes, R.id.fourTimes, R.id.fiveTimes};
	/**
	 * Interval minutes that run in parallel with INTERVAL_IDS; only these values can be selected.
	 */
	private static final int[] INTERVALS = {1, 5, 10, 15, 30};
	private static final int[] INTERVAL_IDS = {R.id.oneMinRadio, R.id.fiveMinRadio, R.id.tenMinRadio,
			R.id.fifteenMinRadio, R.id.thirtyMinRadio};

	PlayTimeMode playMode = PlayTimeMode.rightNow;
	View timeDetailLayout;
	View intervalLayout;
	DateTimeButton modifyDateButton;
	TextView playDateText;
	TextView playTimeText;
	/** 选定的日期 yyyy-MM-dd（DateTimeButton.getPlayDate()） */
	String selectedDate;
	/** 选定的时刻 HH:mm */
	String playTime;
	int playTimes = 1;
	int playInterval = 1;
	private RadioGroup modeGroup;
	private RadioGroup timesGroup;
	private RadioGroup intervalGroup;
	private WeekDaysView weekDaysView;

	public PlayTimeSettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.play_time_setting, this, true);
		timeDetailLayout = findViewById(R.id.timeDetailLayout);
		intervalLayout = findViewById(R.id.intervalLayout);
		modifyDateButton = (DateTimeButton) findViewById(R.id.modifyDateButton);
		playDateText = (TextView) findViewById(R.id.playDateText);
		playTimeText = (TextView) findViewById(R.id.playTimeText);
		weekDaysView = (WeekDaysView) findViewById(R.id.weekDaysView);
		// Each radio group is found through the parent of one of its buttons.
		modeGroup = (RadioGroup) findViewById(R.id.rightNowRadio).getParent();
		timesGroup = (RadioGroup) findViewById(R.id.once).getParent();
		intervalGroup = (RadioGroup) findViewById(R.id.oneMinRadio).getParent();
		modeGroup.setOnCheckedChangeListener(new PlayTimeModeListener(this));
		timesGroup.setOnCheckedChangeListener(new RepeatTimesListener(this));
		intervalGroup.setOnCheckedChangeListener(new IntervalMinutesListener(this));
		modifyDateButton.setOnOkClickListener(new PlayDateClickListener(this));
		AddTimeButton timeButton = (AddTimeButton) findViewById(R.id.playTimeButton);
		timeButton.setTip("播放时间：");
		timeButton.setOnSelectedResultListener(new ReminderTextCallback(this));
		// Starts from the current date and time, so timed playback has values even if the user
		// never picks any.
		showDateTime(System.currentTimeMillis());
		// The defaults are checked after the listeners are attached, so the listeners see these
		// initial choices.
		modeGroup.check(R.id.rightNowRadio);
		timesGroup.check(R.id.once);
		intervalGroup.check(R.id.oneMinRadio);
	}

	private void showDateTime(long millis) {
		selectedDate = CommonUtils.formatDate(millis);
		playDateText.setText(selectedDate);
		// Feeds the formatted time through the same callback the time button uses, so an initial
		// time follows the same path as a picked one.
		new ReminderTextCallback(this).onAddressSubmit(null, CommonUtils.formatTime(millis));
	}

	/**
	 * 0 不重复（可立即播放），1 每天，2 每周（选周几），3 每月（选日），4 每年（选月日）。
	 */
	public void setRepeatType(int repeatType) {
		// Any repeating type forces timed playback, and the mode choice is then hidden; only type
		// 0 can play right now.
		if (repeatType != 0) {
			modeGroup.check(R.id.orderTimeRadio);
		}
		modeGroup.setVisibility(repeatType == 0 ? VISIBLE : GONE);
		// Weekday choices appear only for type 2, weekly.
		weekDaysView.setVisibility(repeatType == 2 ? VISIBLE : GONE);
		// Daily and weekly need no date. One-off, monthly and yearly show one: type 3, for
		// example, shows the date with the day-only picker.
		boolean dated = repeatType == 0 || repeatType == 3 || repeatType == 4;
		playDateText.setVisibility(dated ? VISIBLE : GONE);
		modifyDateButton.setVisibility(dated && playMode == PlayTimeMode.orderTime ? VISIBLE : GONE);
		// Type 3 picks a day, type 4 a month and day, and any other type a full date.
		modifyDateButton.setDatePickerModel(repeatType == 3 ? PickerMode.dayModel
				: repeatType == 4 ? PickerMode.monthModel : PickerMode.yearModel);
	}

	/** 编辑已有的贴心话：它的重复方式、播放时间和周几。 */
	public void setPlayDate(MessageInfo message) {
		setRepeatType(message.repeatCycle);
		// A zero or negative playDateTime leaves the mode and the shown date and time as they
		// were.
		if (message.playDateTime > 0) {
			modeGroup.check(R.id.orderTimeRadio);
			showDateTime(message.playDateTime);
		}
		if (message.repeatCycle == 2) {
			// Weekdays are restored only for weekly messages; other types keep the view's current
			// selection.
			weekDaysView.setCheckedValue(message.playWeeks);
		}
	}

	public void setPlayTimes(int times) {
		// Clamps the count to 1..5 before indexing: 0 checks once, and 7 checks fiveTimes.
		timesGroup.check(TIMES_IDS[Math.max(1, Math.min(5, times)) - 1]);
	}

	public void setPlayInterval(int minutes) {
		for (int i = 0; i < INTERVALS.length; i++) {
			// A value not in INTERVALS checks nothing: 20, for example, leaves the current
			// selection in place.
			if (INTERVALS[i] == minutes) intervalGroup.check(INTERVAL_IDS[i]);
		}
	}

	/** 立即播放：现在；否则选定的日期和时刻。 */
	public long getPlayDateTime() {
		if (playMode == PlayTimeMode.rightNow) {
			// Right-now playback ignores any selected date and time.
			return System.currentTimeMillis();
		}
		// Expects selectedDate as yyyy-MM-dd and playTime as HH:mm; other shapes throw when split
		// or parsed.
		String[] date = selectedDate.split("-");
		String[] time = playTime.split(":");
		// date[2] is the day and date[0] the year, so the call receives day, month, year, hour and
		// minute in that order.
		return CommonUtils.dateTimeToMillis(Integer.parseInt(date[2]), Integer.parseInt(date[1]),
				Integer.parseInt(date[0]), Integer.parseInt(time[0]), Integer.parseInt(time[1]));
	}

	/** 周几的位（周一 1 … 周日 64）；“每天”是全部七天，一天没选是 0。 */
	public int getWeekDayValue() {
		int value = weekDaysView.getCheckedValue();
		// An empty selection (0) is reported as 127, all seven bits set, and a negative value
		// becomes 0.
		return value == 0 ? 127 : Math.max(value, 0);
	}

	public int getPlayTimes() {
		return playTimes;
	}

	public int getPlayInterval() {
		return playInterval;
	}

	/** 列表里一条贴心话的播放时间，如“每周一三 08:30，播放3次，间隔5分钟”。 */
	public static String describePlayTime(MessageInfo message) {
		long t = message.playDateTime;
		// parseInt drops a leading zero, so a day of "09" prints as 9.
		int day = Integer.parseInt(CommonUtils.formatDay(t));
		StringBuilder sb = new StringBuilder();
		switch (message.repeatCycle) {
		case 1:
			sb.append("每天");
			break;
		case 2:
			sb.append("每周");
			for (int i = 0; i < 7; i++) {
				// Bit i is weekday i+1 counting from Monday: playWeeks 5 (bits 0 and 2) appends
				// 一三.
				if ((message.playWeeks & (1 << i)) != 0) sb.append("一二三四五六日".charAt(i));
			}
			break;
		case 3:
			sb.append("每月").append(day).append("日");
			break;
		case 4:
			// The month is parsed the same way, so "03" prints as 3.
			sb.append("每年").append(Integer.parseInt(CommonUtils.formatMonth(t))).append("月").append(day).append("日");
			break;
		default:
			// Repeat type 0, or any unknown type, prints the full date.
			sb.append(CommonUtils.formatDate(t));
		}
		sb.append(" ").append(CommonUtils.formatTime(t));
		// The count and interval are added only for more than one play.
		if (message.playTimes > 1) {
			sb.append("，播放").append(message.playTimes).append("次，间隔").append(message.playInterval).append("分钟");
		}
		return sb.toString();
	}
}

/*
 * Time picker screen that returns an hour and minute. The picker starts from the hour and minute
 * of the "date" extra. Pressing the title bar's "保存" action returns the picked values under "hour"
 * and "min" with RESULT_OK.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tech.mangotab.ui.TitleBar;
import com.tech.mangotab.ui.timepicker.CustomTimePicker;
import com.tech.mangotab.util.CommonUtils;

public class MsgClockActivity extends BaseActivity {

	private TitleBar titleBar;
	CustomTimePicker timePicker;

	private long date = 0;
	int hour = 0;
	int minute = 0;

	private void readExtras() {
		Intent intent = getIntent();
		hour = intent.getIntExtra("hour", 0);
		minute = intent.getIntExtra("min", 0);
		// Without a "date" extra, the current time is used.
		date = intent.getLongExtra("date", System.currentTimeMillis());
	}

	private void initViews() {
		titleBar = (TitleBar) findViewById(R.id.titleBar);
		titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
		titleBar.setTitle("播放时间");
		titleBar.setLeftText("保存");
		timePicker = (CustomTimePicker) findViewById(R.id.ct_clock);
		// Overwrites the "hour"/"min" extras with values taken from date, so the picker always
		// starts from the date's time.
		hour = Integer.parseInt(CommonUtils.formatHour(date));
		minute = Integer.parseInt(CommonUtils.formatMinute(date));
		timePicker.setTime(hour, minute, true);

		titleBar.setLeftOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// These keys match what the caller reads for its time result.
				Intent data = new Intent();
				data.putExtra("hour", timePicker.getHour());
				data.putExtra("min", timePicker.getMin());
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg_clock);
		readExtras();
		initViews();
	}
}

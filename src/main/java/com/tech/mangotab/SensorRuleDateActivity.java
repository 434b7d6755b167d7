/*
 * Lets the user pick the weekdays a rule applies to, stored as a bit mask with one bit per day.
 * The mask arrives in the "date" extra. buildDayItems turns it into eight rows: the seven days
 * plus "每天". The adapter and item listener work on dayItems, and saveDays folds the selection back
 * into dateFlags.
 */
package com.tech.mangotab;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tech.mangotab.ui.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class SensorRuleDateActivity extends BaseActivity {

	private TitleBar titleBar;

	private ListView listView;
	
	/**
	 * One bit per weekday row, Monday first, from Monday 1 up to Sunday 64, so index i matches row
	 * i.
	 */
	private static final int[] dayBits = new int[] { 1, 2, 4, 8, 16, 32, 64 };

	List<DateItem> dayItems;

	/**
	 * A mask of 0 selects "每天"; a missing extra also gives 0.
	 */
	int dateFlags = 0;

	DateListAdapter dayAdapter;
	
	private void readIntent() {
		dateFlags = getIntent().getIntExtra("date", 0);
	}

	private void initViews() {
		ViewGroup root = (ViewGroup) findViewById(R.id.root);
		titleBar = (TitleBar) findViewById(R.id.titleBar);
		titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
		titleBar.setTitle("使用时间设置");
		titleBar.setLeftText("保存");
		listView = (ListView) findViewById(R.id.lv_sensor_scene);
		titleBar.setLeftOnClickListener(new DateConfirmClickListener(this));
		listView.setOnItemClickListener(new DateItemClickListener(this));
		dayAdapter = new DateListAdapter(this);
		listView.setAdapter(dayAdapter);
	}

	/**
	 * A mask of 5 (1 | 4) checks Monday and Wednesday, and "每天" is checked only when the mask is
	 * 0. "每天" must stay the last row, because saveDays reads it by position.
	 */
	private void buildDayItems() {
		dayItems = new ArrayList();
		dayItems.add(new DateItem(this, "星期一", (dayBits[0] & dateFlags) != 0));
		dayItems.add(new DateItem(this, "星期二", (dayBits[1] & dateFlags) != 0));
		dayItems.add(new DateItem(this, "星期三", (dayBits[2] & dateFlags) != 0));
		dayItems.add(new DateItem(this, "星期四", (dayBits[3] & dateFlags) != 0));
		dayItems.add(new DateItem(this, "星期五", (dayBits[4] & dateFlags) != 0));
		dayItems.add(new DateItem(this, "星期六", (dayBits[5] & dateFlags) != 0));
		dayItems.add(new DateItem(this, "星期日", (dayBits[6] & dateFlags) != 0));
		dayItems.add(new DateItem(this, "每天", dateFlags == 0));
	}
	
	/**
	 * When "每天" is selected, stores 0. Otherwise dateFlags becomes the bits of the selected
	 * weekdays, so a day ticked off is dropped.
	 */
	final void saveDays() {
		dateFlags = 0;
		DateItem dayItem = dayItems.get(dayItems.size() - 1);
		if (!dayItem.selected) {
			// Skips the last row. For example, Tuesday and Friday give 2 | 16 = 18. If nothing is
			// ticked, the result is 0, the same as "每天".
			for (int i = 0; i < dayItems.size() - 1; i++) {
				dayItem = dayItems.get(i);
				if (dayItem.selected) {
					dateFlags |= dayBits[i];
				}
			}
		} else {
			dateFlags = 0;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sensor_rule_date);
		readIntent();
		buildDayItems();
		initViews();
	}
}

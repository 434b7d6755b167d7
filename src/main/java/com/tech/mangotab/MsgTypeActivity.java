/*
 * Lets the user pick a message category from five rows and returns a text label in the type extra
 * under result code 1110. onCreate builds the views first and then calls restoreSelection, which
 * needs otherRow to exist. A row click clears the old highlight and records the row. It then
 * writes the result through setTypeResult, calls finishDelayed and marks the new icon red.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tech.mangotab.ui.TitleBar;

public class MsgTypeActivity extends BaseActivity implements OnClickListener {
	private TitleBar titleBar;

	private RelativeLayout birthdayRow;
	private RelativeLayout festivalRow;
	private RelativeLayout holidayRow;
	private RelativeLayout memorialRow;
	private RelativeLayout otherRow;

	/**
	 * Holds the chosen row. setTypeResult compares against it with ==, so it must be one of the
	 * five row fields or null.
	 */
	private RelativeLayout selectedRow;
	private ImageView selectedIcon;

	private void initViews() {
		titleBar = (TitleBar) findViewById(R.id.titleBar);
		titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
		titleBar.setTitle("贴心话类别");

		birthdayRow = (RelativeLayout)findViewById(R.id.rl_type_birthday);
		festivalRow = (RelativeLayout)findViewById(R.id.rl_type_festival);
		holidayRow = (RelativeLayout)findViewById(R.id.rl_type_holiday);
		memorialRow = (RelativeLayout)findViewById(R.id.rl_type_memorial);
		otherRow = (RelativeLayout)findViewById(R.id.rl_type_other);

		birthdayRow.setOnClickListener(this);
		festivalRow.setOnClickListener(this);
		holidayRow.setOnClickListener(this);
		memorialRow.setOnClickListener(this);
		otherRow.setOnClickListener(this);

		ViewGroup view = (ViewGroup)this.findViewById(R.id.ll_main);

		titleBar.setLeftOnClickListener(new MsgTypeConfirmListener(this));				
	}	

	/**
	 * Only an absent or empty type extra selects anything, and then it preselects the last row. A
	 * non-empty type leaves selectedRow and selectedIcon null, so nothing is highlighted until a
	 * row is clicked.
	 */
	private void restoreSelection() {
		String type = this.getIntent().getStringExtra("type");
		
		if (TextUtils.isEmpty(type)) {
			selectedRow = otherRow;
			selectedRow.findViewById(R.id.iv_type_other);
			ImageView icon = (ImageView)selectedRow.findViewById(R.id.iv_type_other);
			icon.setBackgroundResource(R.drawable.radio_round_red);
			selectedIcon = icon;
		}		
	}

	/**
	 * Turns the selected row into its label by reference comparison; with no row selected the
	 * extra is a single space. Each call replaces the result, so the last call before finishing
	 * decides it. Package-private, so other classes in this package can call it.
	 */
	final void setTypeResult() {
		Intent intent = new Intent();
		if (selectedRow == birthdayRow) {
			intent.putExtra("type", "生日");
		}
		else if (selectedRow == festivalRow) {
			intent.putExtra("type", "节日");
		}
		else if (selectedRow == holidayRow) {
			intent.putExtra("type", "假日");
		}
		else if (selectedRow == memorialRow) {
			intent.putExtra("type", "纪念日");
		}
		else if (selectedRow == otherRow) {
			intent.putExtra("type", "其他");
		}
		else intent.putExtra("type", " ");
		this.setResult(1110, intent);		
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		ImageView icon = null;

		if (selectedIcon != null) {
			// Resets the previous icon by using a colour resource as its background.
			selectedIcon.setBackgroundResource(R.color.normal_bg_white);
		}

		switch (id) {
		case R.id.rl_type_birthday:			
			selectedRow = birthdayRow;
			icon = (ImageView)selectedRow.findViewById(R.id.iv_type_birthday);
			setTypeResult();
			finishDelayed(500L);
			break;
		case R.id.rl_type_festival:
			selectedRow = festivalRow;
			icon = (ImageView)selectedRow.findViewById(R.id.iv_type_festival);			
			setTypeResult();
			finishDelayed(500L);
			break;
		case R.id.rl_type_holiday:
			selectedRow = holidayRow;
			icon = (ImageView)selectedRow.findViewById(R.id.iv_type_holiday);
			setTypeResult();
			finishDelayed(500L);
			break;
		case R.id.rl_type_memorial:
			selectedRow = memorialRow;
			icon = (ImageView)selectedRow.findViewById(R.id.iv_type_memorial);
			setTypeResult();
			finishDelayed(500L);
			break;
		case R.id.rl_type_other:
			selectedRow = otherRow;
			icon = (ImageView)selectedRow.findViewById(R.id.iv_type_other);			
			setTypeResult();
			finishDelayed(500L);
			break;
		}

		// icon stays null only for a view id not matched above; in that case no new highlight is
		// drawn.
		if (icon != null) {
			icon.setBackgroundResource(R.drawable.radio_round_red);
			selectedIcon = icon;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_msg_type);
		
		initViews();
		restoreSelection();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();		
	}		
}

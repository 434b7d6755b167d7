/*
 * Single-choice picker for how many times a message plays, 1 to 5, passed in and returned through
 * the time extra. readIntent reads the current count, and initViews highlights its row and wires
 * the five rows to onClick. Each click moves the red highlight, stores the new count as the result
 * under code 1115, then calls finishDelayed. selectedIcon keeps track of the highlighted icon.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tech.mangotab.ui.TitleBar;

public class MsgTimeActivity extends BaseActivity implements OnClickListener {
	private TitleBar titleBar;

	private View time1Row;
	private View time2Row;
	private View time3Row;
	private View time4Row;
	private View time5Row;

	private ImageView time1Icon;
	private ImageView time2Icon;
	private ImageView time3Icon;
	private ImageView time4Icon;
	private ImageView time5Icon;
	private ImageView selectedIcon;

	/**
	 * Lies in 1 to 5 once a row is clicked; an out-of-range value from the intent stays until
	 * then.
	 */
	int playCount;

	private void readIntent() {
		Intent input = this.getIntent();

		// Defaults to 1 when no time extra is sent.
		playCount = input.getIntExtra("time", 1);
	}

	private void initViews() {
		titleBar = (TitleBar) findViewById(R.id.titleBar);
		titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
		titleBar.setTitle("播放次数");
		titleBar.setLeftText("保存");

		time1Row = findViewById(R.id.rl_time1);
		time2Row = findViewById(R.id.rl_time2);
		time3Row = findViewById(R.id.rl_time3);
		time4Row = findViewById(R.id.rl_time4);
		time5Row = findViewById(R.id.rl_time5);

		time1Icon = (ImageView)findViewById(R.id.iv_time1);
		time2Icon = (ImageView)findViewById(R.id.iv_time2);
		time3Icon = (ImageView)findViewById(R.id.iv_time3);
		time4Icon = (ImageView)findViewById(R.id.iv_time4);
		time5Icon = (ImageView)findViewById(R.id.iv_time5);	

		time1Row.setOnClickListener(this);
		time2Row.setOnClickListener(this);
		time3Row.setOnClickListener(this);
		time4Row.setOnClickListener(this);
		time5Row.setOnClickListener(this);

		switch (playCount) {
		case 1:
			time1Icon.setBackgroundResource(R.drawable.radio_round_red);
			selectedIcon = time1Icon;
			break;
		case 2:
			time2Icon.setBackgroundResource(R.drawable.radio_round_red);
			selectedIcon = time2Icon;
			break;		
		case 3:
			time3Icon.setBackgroundResource(R.drawable.radio_round_red);
			selectedIcon = time3Icon;
			break;
		case 4:
			time4Icon.setBackgroundResource(R.drawable.radio_round_red);
			selectedIcon = time4Icon;
			break;
		case 5:
			time5Icon.setBackgroundResource(R.drawable.radio_round_red);
			selectedIcon = time5Icon;
			break;
		// A count outside 1 to 5 highlights nothing; selectedIcon stays null and onClick skips
		// clearing it.
		default:
			break;
		}
		
		ViewGroup view = (ViewGroup)this.findViewById(R.id.ll_main);

		titleBar.setLeftOnClickListener(new TimeConfirmListener(this));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		// Clearing the old icon first leaves at most one icon red after each click.
		if (selectedIcon != null) selectedIcon.setBackgroundColor(Color.WHITE);

		switch (id) {
		case R.id.rl_time1:
			playCount = 1;
			time1Icon.setBackgroundResource(R.drawable.radio_round_red);
			selectedIcon = time1Icon;
			break;
		case R.id.rl_time2:
			playCount = 2;
			time2Icon.setBackgroundResource(R.drawable.radio_round_red);
			selectedIcon = time2Icon;
			break;
		case R.id.rl_time3:
			playCount = 3;
			time3Icon.setBackgroundResource(R.drawable.radio_round_red);
			selectedIcon = time3Icon;
			break;
		case R.id.rl_time4:
			playCount = 4;
			time4Icon.setBackgroundResource(R.drawable.radio_round_red);
			selectedIcon = time4Icon;
			break;
		case R.id.rl_time5:
			playCount = 5;
			time5Icon.setBackgroundResource(R.drawable.radio_round_red);
			selectedIcon = time5Icon;
			break;
		}

		// Tapping the third row, for example, returns time 3 with result code 1115.
		Intent intent = new Intent();
		intent.putExtra("time", playCount);
		this.setResult(1115, intent);
		this.finishDelayed(500L);				
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		this.setContentView(R.layout.activity_msg_time);

		readIntent();
		initViews();
	}
}

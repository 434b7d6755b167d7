/*
 * Single-choice picker for a play interval of 1, 5, 10, 15 or 30, passed in and returned through
 * the gap extra. readIntent reads the current value, and initViews highlights its row and wires
 * the five rows to onClick. A click moves the red highlight, stores the new value as the result
 * under code 1116, then calls finishDelayed. selectedIcon tracks the highlighted icon so that only
 * one is red at a time.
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

public class MsgGapActivity extends BaseActivity implements OnClickListener {
	private TitleBar titleBar;

	private View gap1Row;
	private View gap5Row;
	private View gap10Row;
	private View gap15Row;
	private View gap30Row;

	private ImageView gap1Icon;
	private ImageView gap5Icon;
	private ImageView gap10Icon;
	private ImageView gap15Icon;
	private ImageView gap30Icon;
	private ImageView selectedIcon = null;

	/**
	 * After a click this holds one of 1, 5, 10, 15 or 30; a value from the intent outside that set
	 * is kept as is until a row is clicked.
	 */
	int gapMinutes;

	private void readIntent() {
		Intent input = this.getIntent();

		// Defaults to 1 when the caller sends no gap extra.
		gapMinutes = input.getIntExtra("gap", 1);
	}

	private void initViews() {
		titleBar = (TitleBar) findViewById(R.id.titleBar);
		titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
		titleBar.setTitle("播放间隔");
		titleBar.setLeftText("保存");

		gap1Row = findViewById(R.id.rl_gap1);
		gap5Row = findViewById(R.id.rl_gap5);
		gap10Row = findViewById(R.id.rl_gap10);
		gap15Row = findViewById(R.id.rl_gap15);
		gap30Row = findViewById(R.id.rl_gap30);

		gap1Icon = (ImageView)findViewById(R.id.iv_gap1);
		gap5Icon = (ImageView)findViewById(R.id.iv_gap5);
		gap10Icon = (ImageView)findViewById(R.id.iv_gap10);
		gap15Icon = (ImageView)findViewById(R.id.iv_gap15);
		gap30Icon = (ImageView)findViewById(R.id.iv_gap30);	

		gap1Row.setOnClickListener(this);
		gap5Row.setOnClickListener(this);
		gap10Row.setOnClickListener(this);
		gap15Row.setOnClickListener(this);
		gap30Row.setOnClickListener(this);

		switch (gapMinutes) {
		case 1:
			gap1Icon.setBackgroundResource(R.drawable.radio_round_red);
			selectedIcon = gap1Icon;
			break;
		case 5:
			gap5Icon.setBackgroundResource(R.drawable.radio_round_red);
			selectedIcon = gap5Icon;
			break;
		case 10:
			gap10Icon.setBackgroundResource(R.drawable.radio_round_red);
			selectedIcon = gap10Icon;
			break;
		case 15:
			gap15Icon.setBackgroundResource(R.drawable.radio_round_red);
			selectedIcon = gap15Icon;
			break;
		case 30:
			gap30Icon.setBackgroundResource(R.drawable.radio_round_red);
			selectedIcon = gap30Icon;
			break;
		// An unknown interval highlights nothing and leaves selectedIcon null, which onClick
		// checks before clearing.
		default:
			break;
		}
		
		ViewGroup view = (ViewGroup)this.findViewById(R.id.ll_main);

		titleBar.setLeftOnClickListener(new GapConfirmListener(this));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		// Whitens the previous choice before the new one is marked, so at most one icon stays red.
		if (selectedIcon != null) selectedIcon.setBackgroundColor(Color.WHITE);

		switch (id) {
		case R.id.rl_gap1:
			gapMinutes = 1;
			gap1Icon.setBackgroundResource(R.drawable.radio_round_red);
			selectedIcon = gap1Icon;
			break;
		case R.id.rl_gap5:	
			gapMinutes = 5;
			gap5Icon.setBackgroundResource(R.drawable.radio_round_red);
			selectedIcon = gap5Icon;
			break;
		case R.id.rl_gap10:
			gapMinutes = 10;
			gap10Icon.setBackgroundResource(R.drawable.radio_round_red);
			selectedIcon = gap10Icon;
			break;
		case R.id.rl_gap15:
			gapMinutes = 15;		
			gap15Icon.setBackgroundResource(R.drawable.radio_round_red);
			selectedIcon = gap15Icon;
			break;
		case R.id.rl_gap30:
			gapMinutes = 30;
			gap30Icon.setBackgroundResource(R.drawable.radio_round_red);
			selectedIcon = gap30Icon;
			break;
		}

		// The result is set on every click, so it always carries the last tapped interval; for
		// example, tapping the 15 row returns gap 15 with result code 1116.
		Intent intent = new Intent();
		intent.putExtra("gap", gapMinutes);
		this.setResult(1116, intent);
		this.finishDelayed(500L);		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		this.setContentView(R.layout.activity_msg_gap);

		readIntent();
		initViews();
	}
}

/*
 * Single-choice picker for the repeat type (0 no repeat, 1 daily, 2 weekly, 3 monthly, 4 yearly),
 * sent and returned in the repeat extra. onCreate reads the current type. initViews then wires the
 * five rows to onClick and highlights the current one through highlightRepeatIcon. A click clears
 * the old highlight, records the new type, sets it as the result and calls finishDelayed.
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

public class MsgRepeatActivity extends BaseActivity implements OnClickListener {	
	private TitleBar titleBar;

	private View noRepeatRow;
	private View dayRow;
	private View weekRow;
	private View monthRow;
	private View yearRow;

	private ImageView noRepeatIcon;
	private ImageView dayIcon;
	private ImageView weekIcon;
	private ImageView monthIcon;
	private ImageView yearIcon;
	/**
	 * Points at the icon currently shown red, or null when none is; only background setters are
	 * used on it, so the View type is enough.
	 */
	private View selectedIcon = null;

	int repeatType = 0;

	/**
	 * Marks the icon for a repeat type and remembers it in selectedIcon. It does not clear any
	 * other icon; in this class it is called once, from initViews, on a freshly inflated layout.
	 * Values outside 0 to 4 select nothing.
	 */
	private void highlightRepeatIcon(int type) {
		switch (type) {
		case 0:
			noRepeatIcon.setBackgroundResource(R.drawable.radio_round_red);
			selectedIcon = noRepeatIcon;
			break;
		case 2:
			weekIcon.setBackgroundResource(R.drawable.radio_round_red);
			selectedIcon = weekIcon;
			break;
		case 3:
			monthIcon.setBackgroundResource(R.drawable.radio_round_red);
			selectedIcon = monthIcon;
			break;
		case 4:
			yearIcon.setBackgroundResource(R.drawable.radio_round_red);
			selectedIcon = yearIcon;
			break;			
		case 1:
			dayIcon.setBackgroundResource(R.drawable.radio_round_red);
			selectedIcon = dayIcon;
			break;
		default:
			break;
		}
	}

	private void readIntent() {
		Intent input = this.getIntent();

		// Defaults to 0 (no repeat) when the extra is missing.
		repeatType = input.getIntExtra("repeat", 0);		
	}

	private void initViews() {
		titleBar = (TitleBar) findViewById(R.id.titleBar);
		titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
		titleBar.setTitle("编写贴心话");
		titleBar.setLeftText("保存");

		noRepeatRow = findViewById(R.id.rl_repeat_no);
		dayRow = findViewById(R.id.rl_repeat_day);
		weekRow = findViewById(R.id.rl_repeat_week);
		monthRow = findViewById(R.id.rl_repeat_month);
		yearRow = findViewById(R.id.rl_repeat_year);

		noRepeatIcon = (ImageView)findViewById(R.id.iv_repeat_no);
		dayIcon = (ImageView)findViewById(R.id.iv_repeat_day);
		weekIcon = (ImageView)findViewById(R.id.iv_repeat_week);
		monthIcon = (ImageView)findViewById(R.id.iv_repeat_month);
		yearIcon = (ImageView)findViewById(R.id.iv_repeat_year);	

		noRepeatRow.setOnClickListener(this);
		dayRow.setOnClickListener(this);
		weekRow.setOnClickListener(this);
		monthRow.setOnClickListener(this);
		yearRow.setOnClickListener(this);

		highlightRepeatIcon(repeatType);
		
		ViewGroup view = (ViewGroup)this.findViewById(R.id.ll_main);

		titleBar.setLeftOnClickListener(new RepeatConfirmListener(this));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (selectedIcon != null) selectedIcon.setBackgroundColor(Color.WHITE);

		// Uses the same number for each row as highlightRepeatIcon, so a type chosen here and
		// passed back in later highlights the same row.
		switch (id) {
		case R.id.rl_repeat_no:
			repeatType = 0;
			noRepeatIcon.setBackgroundResource(R.drawable.radio_round_red);
			selectedIcon = noRepeatIcon;
			break;
		case R.id.rl_repeat_day:
			repeatType = 1;
			dayIcon.setBackgroundResource(R.drawable.radio_round_red);
			selectedIcon = dayIcon;
			break;
		case R.id.rl_repeat_week:
			repeatType = 2;
			weekIcon.setBackgroundResource(R.drawable.radio_round_red);
			selectedIcon = weekIcon;
			break;
		case R.id.rl_repeat_month:
			repeatType = 3;
			monthIcon.setBackgroundResource(R.drawable.radio_round_red);
			selectedIcon = monthIcon;
			break;
		case R.id.rl_repeat_year:
			repeatType = 4;
			yearIcon.setBackgroundResource(R.drawable.radio_round_red);
			selectedIcon = yearIcon;
			break;
		}

		// The chosen type is returned in the repeat extra with result code 0; for example, tapping
		// the monthly row returns repeat 3.
		Intent intent = new Intent();
		intent.putExtra("repeat", repeatType);
		this.setResult(0, intent);		
		this.finishDelayed(500L);		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		this.setContentView(R.layout.activity_msg_repeat);

		readIntent();
		initViews();
	}
}

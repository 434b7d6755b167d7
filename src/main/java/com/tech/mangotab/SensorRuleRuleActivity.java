/*
 * Lets the user pick a once-a-day or twice-a-day rule and returns it as a "C#n" plan under the
 * "rule" extra. The number in the incoming plan picks the option highlighted at start. Each tap
 * moves the highlight, stores the result and finishes the activity 800 ms later.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tech.mangotab.ui.TitleBar;

public class SensorRuleRuleActivity extends BaseActivity  implements
		View.OnClickListener {

	private TitleBar titleBar;
	private View onceView, twiceView;
	private ImageView onceImage, twiceImage, selectedImage = null;

	/**
	 * 1 or 2, parsed from the digits after the "C#" prefix; "C#2" gives 2.
	 */
	private int selectedRule;

	
	private void readRuleExtra() {
		String rule = getIntent().getStringExtra("rule");
		selectedRule = Integer.parseInt(rule.substring(2));
	}

	private void initViews() {
		ViewGroup root = (ViewGroup) findViewById(R.id.root);
		titleBar = (TitleBar) findViewById(R.id.titleBar);
		titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
		titleBar.setTitle("使用规则设置");
		onceView = findViewById(R.id.rl_sensor_rule_once);
		twiceView = findViewById(R.id.rl_sensor_rule_twice);
		onceView.setOnClickListener(this);
		twiceView.setOnClickListener(this);
		onceImage = (ImageView) findViewById(R.id.iv_select_once);
		twiceImage = (ImageView) findViewById(R.id.iv_select_twice);
		// Any other number leaves both options unmarked and selectedImage null.
		if (selectedRule == 1) {
			onceImage.setBackgroundResource(R.drawable.radio_round_red);
			selectedImage = onceImage;
		} else if (selectedRule == 2) {
			twiceImage.setBackgroundResource(R.drawable.radio_round_red);
			selectedImage = twiceImage;
		}
		titleBar.setLeftOnClickListener(new RuleCloseClickListener(this));
	}

    final void submitResult() {
		Intent intent = new Intent();
		intent.putExtra("rule", "C#" + selectedRule);
		// The plan goes back under "rule" with result code 0. SensorRuleNewActivity checks only
		// that the intent is present.
		setResult(0, intent);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Clears the previous highlight to white before marking the tapped option, so only one
		// stays red.
		if (selectedImage != null)
			selectedImage.setBackgroundColor(Color.WHITE);
		switch (id) {
		case R.id.rl_sensor_rule_once:
			onceImage.setBackgroundResource(R.drawable.radio_round_red);
			selectedImage = onceImage;
			selectedRule = 1;
			submitResult();
			break;
		case R.id.rl_sensor_rule_twice:
			twiceImage.setBackgroundResource(R.drawable.radio_round_red);
			selectedImage = twiceImage;
			selectedRule = 2;
			submitResult();
			break;
		}
		// Every click ends with the delayed finish, whichever view was tapped.
		finishDelayed(800L);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sensor_rule_rule);

		readRuleExtra();
		initViews();
	}
}

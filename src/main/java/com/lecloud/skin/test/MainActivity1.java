/*
 * Test screen whose whole content is one button, wired to an ActivityClickListener that holds this
 * activity.
 */
package com.lecloud.skin.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

/**
 * 播放器的测试页：点按钮收集日志
 */
public class MainActivity1 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Button button = new Button(this);
		button.setText("收集日志");
		button.setOnClickListener(new ActivityClickListener(this));
		setContentView(button);
	}
}

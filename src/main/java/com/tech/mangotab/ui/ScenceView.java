/*
 * Lets the user choose where a sensor is placed. For sensor ids "E" and "F" it shows a fixed
 * key-ring button; for any other id it shows a CustomChoiceView. getScence reports the checked
 * choice name while that view is visible, and the fixed "钥匙链" label otherwise, so setSensorId
 * should run before the scene is read or set.
 */
package com.tech.mangotab.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.tech.mangotab.R;

/**
 * 标注某个传感器所在位置的控件
 * 
 *
 */
public class ScenceView extends FrameLayout {
	
	private CustomChoiceView customChoice;
	private RadioButton keyButton;

	public ScenceView(Context context) {
		this(context, null);
	}

	public ScenceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public String getOtherScence()
	{
		return customChoice.getOtherText();
	}

	public String getScence()
	{
		return customChoice.getVisibility() == View.VISIBLE ? customChoice.getCheckedName() : "钥匙链";
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		customChoice = ((CustomChoiceView)findViewById(R.id.scenceChoiceView));
		keyButton = ((RadioButton)findViewById(R.id.keyButton));
	}

	public void setOnSelectedChangeListener(ChoiceListener listener)
	{
		customChoice.setOnSelectedChangeListener(listener);
	}

	public void setSensorId(String sensorId)
	{
		if (("E".equals(sensorId)) || ("F".equals(sensorId)))
		{
			customChoice.setVisibility(View.GONE);
			keyButton.setVisibility(View.VISIBLE);
			return;
		}

		customChoice.setVisibility(View.VISIBLE);
		keyButton.setVisibility(View.GONE);
	}

	public void setSensorScence(String sensorScence)
	{
		// While the choice view is hidden, the given scene is ignored.
		if (customChoice.getVisibility() == View.VISIBLE)
			customChoice.setCheckedName(sensorScence);
	}
}

/*
 * Shows the monitoring state of one sensor: its number, placement name and icon, usage-state
 * image, enabled or disabled text with a switch image, and an optional user role. setSensorNum
 * maps numbers 1–6 to ids "A"–"F". That id decides which letter's pressed or released image
 * setHubSensor shows, so the number should be set before the HubSensor. Views are bound in
 * onFinishInflate, and setOnImageNotifyClickListener wires the notify area for clicks.
 */
package com.tech.mangotab.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tech.mangotab.R;
import com.tech.mangotab.model2.HubSensor;
import com.tech.mangotab.util.CommonUtils;

/**
 * 单个传感器的监测状态显示控件
 * 
 *
 */
public class SensorView extends RelativeLayout {
	/**
	 * Stays "-1" until setSensorNum runs; that value matches no entry of sensorIds, so
	 * setSensorOffOnImage changes nothing before then.
	 */
	private String sensorId = "-1";
	private String[] sensorIds = {"A","B","C","D","E","F"};
	private HubSensor hubSensor;
	private int positionImageResId = R.drawable.fun_7_s;
	/**
	 * Indexed by HubSensor.report - 1, for reports 1 to 4.
	 */
	private int[] sensorImageResIds = new int[]
	{
			R.drawable.sensor_use_state_1,
			R.drawable.sensor_use_state_2,
			R.drawable.sensor_use_state_3,
			R.drawable.sensor_use_state_4
	};
	private ImageView notifyImage;
	private ImageView sensorImage;
	private ImageView positionImage;
	private TextView positionNameText;
	private TextView sensorNumText;
	private TextView stateText;
	private TextView roleText;
	private ImageView onOffImage;
	
	private RelativeLayout notifyLayout; 
	SensorClickCallback notifyListener;

	public SensorView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Cuts roles longer than four characters, so "ABCDEF" becomes "ABCD...".
	 */
	private void setRoleText(String role)
	{
		if (role.length() > 4)
			role = role.substring(0, 4) + "...";
		roleText.setText(role);
	}

	private void setRoleTextVisibility(int visibility)
	{
		roleText.setVisibility(visibility);
	}

	/**
	 * Picks the image for the letter in sensorId: state 1 shows the pressed image, 0 the released
	 * one, and any other state leaves the image as it is.
	 */
	private void setSensorOffOnImage(int state)
	{
		if (sensorIds[0].equals(sensorId))
		{
			if (state == 1)
				onOffImage.setImageResource(R.drawable.sensor_a_press);
			else if (state == 0)	
				onOffImage.setImageResource(R.drawable.sensor_a_up);
		}else if(sensorIds[1].equals(sensorId)){
			if (state == 1)
				onOffImage.setImageResource(R.drawable.sensor_b_press);
			else if (state == 0)	
				onOffImage.setImageResource(R.drawable.sensor_b_up);
		}else if(sensorIds[2].equals(sensorId)){
			if (state == 1)
				onOffImage.setImageResource(R.drawable.sensor_c_press);
			else if (state == 0)	
				onOffImage.setImageResource(R.drawable.sensor_c_up);
		}else if(sensorIds[3].equals(sensorId)){
			if (state == 1)
				onOffImage.setImageResource(R.drawable.sensor_d_press);
			else if (state == 0)	
				onOffImage.setImageResource(R.drawable.sensor_d_up);
		}else if(sensorIds[4].equals(sensorId)){
			if (state == 1)
				onOffImage.setImageResource(R.drawable.sensor_e_press);
			else if (state == 0)	
				onOffImage.setImageResource(R.drawable.sensor_e_up);
		}else if(sensorIds[5].equals(sensorId)){
			if (state == 1)
				onOffImage.setImageResource(R.drawable.sensor_f_press);
			else if (state == 0)	
				onOffImage.setImageResource(R.drawable.sensor_f_up);
		}
	}

	public String getPosionName()
	{
		return positionNameText.getText().toString();
	}

	public int getPostionPicResId()
	{
		return positionImageResId;
	}

	public String getSensorId()
	{
		return sensorId;
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		notifyLayout = ((RelativeLayout)findViewById(R.id.rl_sensornotify));
		notifyImage = ((ImageView)findViewById(R.id.iv_sensornotify));
		sensorImage = ((ImageView)findViewById(R.id.sensorImage));
		positionImage = ((ImageView)findViewById(R.id.positionImage));
		positionNameText = ((TextView)findViewById(R.id.positionName));
		sensorNumText = ((TextView)findViewById(R.id.sensorNum));
		onOffImage = ((ImageView)findViewById(R.id.iv_senseronoff));
		roleText = ((TextView)findViewById(R.id.tv_role));
		stateText = ((TextView)findViewById(R.id.tv_state));
	}

	public void setHubSensor(HubSensor hubSensor)
	{
		if (hubSensor ==  null){
			return;
		}
		
		this.hubSensor = hubSensor;
		// Reports outside 1–4 leave the sensor image unchanged.
		if (this.hubSensor.report >= 1 && this.hubSensor.report <= 4){
			setSensorImageResId( sensorImageResIds[this.hubSensor.report - 1]);
		}
		setPositionImageResId(CommonUtils.getSensorIcon(this.hubSensor.scene));
		String sensorName = hubSensor.scene;
		
		if (!TextUtils.isEmpty(hubSensor.user) && !hubSensor.user.contains("null")){
		}
		// The switch image and the state text below follow the same rule: 1 means enabled, 0
		// disabled, and any other value leaves them untouched.
		setSensorOffOnImage(hubSensor.state);
		
		if (hubSensor.state == 1){
			stateText.setText("已启用");
		}else if (hubSensor.state == 0){
			stateText.setText("已停用");
		}
		setPositionName(sensorName);
		
		// 0 is View.VISIBLE and 8 is View.GONE, so the role line shows only for a non-empty user.
		if (!TextUtils.isEmpty(hubSensor.user))
		{
			setRoleTextVisibility(0);
			setRoleText(hubSensor.user);
		} else
			setRoleTextVisibility(8);
	}

	public void setOnImageNotifyClickListener(SensorClickCallback callback)
	{
		notifyListener = callback;
		// Clicks go to a SensorClickListener built around this view, while the callback itself is
		// kept in notifyListener.
		notifyLayout.setOnClickListener(new SensorClickListener(this));
	}

	public void setPositionImageResId(int positionImageResId)
	{
		this.positionImageResId = positionImageResId;
		positionImage.setImageResource(positionImageResId);
	}

	public void setPositionName(String positionName)
	{
		// Same four-character cut as setRoleText.
		if (positionName.length() > 4){
			positionName = positionName.substring(0, 4) + "...";
		}
			
		positionNameText.setText(positionName);
	}

	public void setSensorImageResId(int resId)
	{
		sensorImage.setImageResource(resId);
	}

	public void setSensorNotifyImageVisibility(int visibility)
	{
		notifyImage.setVisibility(visibility);
	}

	public void setSensorNum(int num)
	{
		// Maps 1–6 to "A"–"F", so 3 becomes "C" and shows "(3号)"; any other number throws.
		if ((num < 1) || (num > sensorIds.length))
			throw new IllegalArgumentException("sensor number must be in [1, 6]");
		sensorId = sensorIds[num - 1];
		sensorNumText.setText("(" + num + "号)");
	}

	public void setTypeFace(Typeface typeface)
	{
		positionNameText.setTypeface(typeface);
		sensorNumText.setTypeface(typeface);
	}
}

/*
 * Shows one sensor's number, battery level and signal strength. Each icon is chosen by level index
 * from a static table of four drawables, and its bitmap is fetched from the shared BitmapCache.
 * recycleIcons removes those cached bitmaps from the cache and recycles them, and it affects every
 * instance because the tables are static.
 */
package com.tech.mangotab.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.mangotab.R;
import com.tech.mangotab.util.BitmapCache;
import com.tech.mangotab.util.CommonUtils;

/**
 * 传感器信息视图
 * 
 *
 */
public class SensorStateLayout extends LinearLayout {
	/**
	 * Indexed by battery level 0–3, from none to full.
	 */
	private static int[] batteryIcons = new int[] {R.drawable.sensor_battery_none, 
		R.drawable.sensor_battery_less, R.drawable.sensor_battery_half, R.drawable.sensor_battery_full};
	
	/**
	 * Indexed the same way, by signal level 0–3.
	 */
	private static int[] signalIcons = new int[] {R.drawable.sensor_signal_none, R.drawable.sensor_signal_less,
		R.drawable.sensor_signal_half, R.drawable.sensor_signal_full};
	
	private TextView sensorNumText;
	private ImageView batteryImage;
	private ImageView signalImage;
	private Typeface typeface;
	
	public SensorStateLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		typeface = CommonUtils.getDefaultTypeface(context);
	}
	
	/**
	 * A recycled bitmap can no longer be drawn, so any view still showing one needs a new image
	 * before its next draw.
	 */
	public static void recycleIcons()
	{
		recycleBitmaps(batteryIcons);
		recycleBitmaps(signalIcons);
		System.gc();
	}
	
	private static void recycleBitmaps(int[] ids)
	{
		int id = 0;
		
		while (true)
		{
			if (id >= ids.length)
				return;
			
			int iconId = ids[id];
			Bitmap bitmap = BitmapCache.getInstance().getBitmap(iconId);
			// Skips ids with no cached bitmap or one that is already recycled, and removes the
			// cache entry before recycling.
			if ((bitmap != null) && (!bitmap.isRecycled()))
			{
				BitmapCache.getInstance().removeBitmap(iconId);
				bitmap.recycle();
			}
	
			++id;
		}
	}
	
	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		sensorNumText = ((TextView)findViewById(R.id.sensorNum));
		batteryImage = ((ImageView)findViewById(R.id.batteryLevel));
		signalImage = ((ImageView)findViewById(R.id.sensorSignal));
		sensorNumText.setTypeface(typeface);
	}
	
	public void setSensorBattery(int battery)
	{
		Bitmap bitmap;
		
		// Levels outside 0–3 leave the current image unchanged.
		if ((battery < 0) || (battery >= batteryIcons.length))
			return;
		
		bitmap = BitmapCache.getInstance().getBitmap(batteryIcons[battery]);
		batteryImage.setImageBitmap(bitmap);
	}
	
	public void setSensorNum(int num)
	{
		sensorNumText.setText(num + "号芒果贴");
	}
	
	public void setSensorSignal(int signal)
	{
		Bitmap bitmap;
		
		if ((signal < 0) || (signal >= signalIcons.length))
			return;
		
		bitmap = BitmapCache.getInstance().getBitmap(signalIcons[signal]);
		signalImage.setImageBitmap(bitmap);
	}
}

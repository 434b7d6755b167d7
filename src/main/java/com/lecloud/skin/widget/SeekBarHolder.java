/*
 * Shared state for a group of seek bars. LiveSeekBar adds its bar here, updates the counters on
 * release and reports the offset through onTimeChanged.
 */
package com.lecloud.skin.widget;

import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

public abstract class SeekBarHolder {
	public List<SeekBar> seekBars;
	public long baseTime = 0;
	public int elapsedSeconds = 0;
	public int offsetSeconds = 0;

	public SeekBarHolder() {
		this.seekBars = new ArrayList<SeekBar>();
	}
	/**
	 * 当前的播放时间已经改变
	 */
	public abstract void onTimeChanged(int seconds);
	
}

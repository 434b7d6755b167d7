/*
 * Fallback holder that only logs the new time-shift seconds together with the seek bar's string
 * form.
 */
package com.lecloud.skin.widget;

import android.util.Log;

/**
 * 没有设置 Holder 时 LiveSeekBar 用它：只记下时移，不通知播放器
 */
public class DefaultSeekBarHolder extends SeekBarHolder {
	private final LiveSeekBar seekBar;

	public DefaultSeekBarHolder(LiveSeekBar seekBar) {
		this.seekBar = seekBar;
	}

	@Override
	public void onTimeChanged(int seconds) {
		Log.d("DefaultSeekBarHolder", seekBar + " 时移:" + seconds);
	}
}

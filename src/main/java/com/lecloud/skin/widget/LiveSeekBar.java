/*
 * A centred seek bar for moving behind a live stream. Drag distance and wall-clock time are summed
 * into a shared SeekBarHolder. On release, every bar in that holder is set to one position, and
 * the holder is told the new offset: zero at live and negative when behind it.
 */
package com.lecloud.skin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.lecloud.skin.R;

import java.util.Date;

/**
 * 底部的拖动条
 * 
 * 
 */
public class LiveSeekBar extends RelativeLayout implements OnSeekBarChangeListener {

	private Context context;
	// 底部拖动条
	private SeekBar seekBar;
	private int lastProgress = 0;
	private SeekBarHolder holder;
	private long startTime;

	public LiveSeekBar(Context context) {
		this(context, null);
	}

	public LiveSeekBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LiveSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
	}

	private void initView() {
		seekBar = (SeekBar) inflate(context, R.layout.live_seek_bar_view, null);
		// The range is 0..4799, and its middle, 2399, is the position that stands for live.
		seekBar.setMax(4799);
		seekBar.setProgress(2399);
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(seekBar, params);
		seekBar.setOnSeekBarChangeListener(this);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

	}

	/**
	 * setHolder must run before the first touch. startTime is set at the live edge and then moved
	 * on by each whole second already counted, so time behind live is counted once.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar sb) {
		lastProgress = sb.getProgress();
		if (holder.offsetSeconds >= 0) {
			startTime = new Date().getTime();
		}

	}

	@Override
	public void onStopTrackingTouch(SeekBar sb) {
		// The drag distance in progress units is added to the elapsed count; for example, dragging
		// from 2399 to 2000 adds -399.
		holder.elapsedSeconds += sb.getProgress() - lastProgress;
		holder.offsetSeconds = updateElapsedSeconds();
		int progress;
		// Reaching or passing live resets both counters and recentres the thumb. Otherwise, a
		// thumb at or below 599 or at or above 4199 jumps 4199 toward the other end, so 500
		// becomes 4699 and 4300 becomes 101, which leaves room to keep dragging.
		if (holder.offsetSeconds >= 0) {
			holder.offsetSeconds = 0;
			holder.elapsedSeconds = 0;
			progress = 2399;
		} else {
			if (sb.getProgress() <= 599) {
				progress = sb.getProgress() + (4799 - 600);
			} else if (sb.getProgress() >= 4199) {
				progress = sb.getProgress() - (4799 - 600);
			} else {
				progress = sb.getProgress();
			}
		}

		for (SeekBar s : holder.seekBars) {
			s.setProgress(progress);
		}
		holder.onTimeChanged(holder.offsetSeconds);
		Log.e("LiveSeekBar", "当前的设定时间是" + holder.offsetSeconds + ";当前的拖动时间是：" + holder.elapsedSeconds);

	}

	private int updateElapsedSeconds() {
		// The whole seconds since startTime come out negative and truncated toward zero. For
		// example, 2500 ms gives -2, and startTime moves 2000 ms forward, so the remaining 500 ms
		// is counted on the next call.
		long passedSeconds = (startTime - new Date().getTime()) / 1000;
		holder.elapsedSeconds += passedSeconds;
		startTime -= passedSeconds * 1000;
		return holder.elapsedSeconds;
	}

	public void setHolder(SeekBarHolder holder) {
		if (holder == null) {
			Log.e("LiveSeekBar", "这里使用了默认的Holder，这在大多数情况下是错误的");
			this.holder = new DefaultSeekBarHolder(this);
		} else {
			this.holder = holder;
		}
		// Registering the inner SeekBar lets onStopTrackingTouch move it together with every other
		// bar that shares this holder.
		this.holder.seekBars.add(seekBar);
	}

}

/*
 * Adds touch handling to the wheel. Each move adds the finger's travel to dragOffset and relays
 * out, so the items follow the finger. On release, the drag plus a velocity term becomes a whole
 * number of items, the selection moves by that many through setSelection, and the end-fling
 * listener is told. Every event is consumed, so the wheel receives the whole gesture.
 */
package com.tech.mangotab.ui.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.BaseAdapter;

/**
 * 可拖动、可快速滑动的滚轮：松手后停在最近的一项上，并通知 OnEndFlingListener。
 */
public class WheelGallery extends WheelAdapterView<BaseAdapter> {
	private OnEndFlingListener endFlingListener;
	private VelocityTracker velocityTracker;
	private float lastY;

	public WheelGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollCycle(boolean scrollCycle) {
		// Changing this does not relayout by itself; it takes effect at the next layout or
		// setSelection.
		this.scrollCycle = scrollCycle;
	}

	public void setOnEndFlingListener(OnEndFlingListener listener) {
		this.endFlingListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null) {
			// A tracker is obtained lazily and recycled on up or cancel, so each gesture starts
			// with a fresh one.
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		int itemHeight = getItemHeight();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			dragOffset += event.getY() - lastY;
			lastY = event.getY();
			requestLayout();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			// Drag distance and fling speed both move the selection, a flick of 1000 px/s by one
			// item per 125 px of item height.
			float distance = dragOffset + velocityTracker.getYVelocity() / 8;
			velocityTracker.recycle();
			velocityTracker = null;
			// Dragging down (positive distance) moves to earlier items. With itemHeight 100,
			// dragOffset 130 and velocity 400 px/s, the distance is 130 + 50 = 180, which rounds
			// to 2, so the selection moves back two items.
			setSelection(selectedPosition - Math.round(distance / itemHeight));
			if (endFlingListener != null) {
				endFlingListener.onEndFling(this);
			}
			break;
		}
		return true;
	}
}

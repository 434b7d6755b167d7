/*
 * A time or date wheel that draws two horizontal lines above and below the centre slot, placed
 * from the current item height.
 */
package com.tech.mangotab.ui.timepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * 时间、日期滚轮：在滚轮上画出选中项的上下两条线。
 */
public class WheelView extends WheelGallery {
	private final Paint linePaint = new Paint();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		linePaint.setColor(0xFFF39800);
		linePaint.setStrokeWidth(2);
		setWillNotDraw(false);
	}

	public void scrollToPosition(int position, boolean smoothScroll) {
		// Jumps straight through setSelection, so the position wraps or clamps and the listener
		// fires.
		setSelection(position);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The lines are drawn after the children, so they appear on top of the items.
		super.dispatchDraw(canvas);
		int itemHeight = getItemHeight();
		// With a height of 300 and an item height of 100, the lines fall at 100 and 200, framing
		// the centred item when dragOffset is 0.
		float top = (getHeight() - itemHeight) / 2f;
		canvas.drawLine(0, top, getWidth(), top, linePaint);
		canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
	}
}

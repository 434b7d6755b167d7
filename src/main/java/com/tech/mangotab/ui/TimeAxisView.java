/*
 * Draws a column of hour labels, one row per hour from 0 to 23, right-aligned and vertically
 * centred in each row. Text is drawn only at every third hour and at 23. The row height is chosen
 * from the screen's pixel size when the view is built.
 */
package com.tech.mangotab.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.tech.mangotab.util.CommonUtils;

public class TimeAxisView extends View {
	
	private Paint paint;

	/**
	 * Static, so it is shared by all instances and rewritten by each constructor call.
	 */
	private static int textSize = 0;
	
	private int rowHeight;

	private Context context;
	
	public TimeAxisView(Context context) {
		this(context, null);
	}

	public TimeAxisView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		adjustTextSize();
		paint = new Paint();
		paint.setColor(Color.rgb(132, 137, 143));
		paint.setAntiAlias(true);
		paint.setTextSize(dpToPx(this.context, 10));
		paint.setTextAlign(Paint.Align.RIGHT);
		paint.setTypeface(CommonUtils.getDefaultTypeface(context));
		
		rowHeight = dpToPx(this.context, textSize);
	}

	private void adjustTextSize() {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		if(width >= 700 && height >= 910) {
			textSize = 18;
		}else {
			textSize = 15;
		}
	}
	
	private void drawHours(Canvas canvas) {
		final int w = getWidth();
		int top = 30;
		int bottom = top + rowHeight;
		int sep = dpToPx(context, 5);
		for (int i = 0; i < 24; ++i) {
			Rect r = new Rect(0, top, w, bottom);
			Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
			// Baseline that centres the text: with rowHeight 30 and metrics top -20 and bottom 5,
			// y = top + (30 - 5 - 20) / 2 + 20 = top + 22.
			int y = r.top + (((r.bottom - r.top) - metrics.bottom + metrics.top) / 2) - metrics.top;
			// Labels appear at 0, 3, 6, ..., 21 and 23.
			if(i % 3 == 0 || i == 0 || i == 23) {
				canvas.drawText(i  + ":00", r.right - sep, y, paint);
			}
			top += rowHeight;
			bottom += rowHeight;
		}
	}
	
	public int dpToPx(Context context, float dp) {
        float densityDpi = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 15 dp at density 1.5 gives (int)(22.5 + 0.5) = 23.
        return (int)(dp * densityDpi + 0.5f);
    }

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawHours(canvas);
	}
	
}

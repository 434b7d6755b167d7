/*
 * Draws the labels of a chart's vertical axis, one every 5 units from yMin up to yMax,
 * right-aligned near the view's right edge. Each setter stores its value and invalidates, so
 * onDraw places every label again through valueToY. valueToY maps a value to a pixel row one way
 * in detail mode and another way in brief mode.
 */
package com.tech.mangotab.ui.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tech.mangotab.util.CommonUtils;

/**
 * 纵坐标Y轴：从最小值到最大值每 5 度一个刻度，位置与 ChartBoard 的纵向映射一致。
 */
public class YAxisView extends View {
  private ChartMode mode = ChartMode.brief;
  private int yMax = 45;
  private int yMin = -5;
  private final int topMargin;
  private final int bottomMargin;
  private final Paint labelPaint;

  public YAxisView(Context context, AttributeSet attrs) {
    super(context, attrs);
    topMargin = CommonUtils.dpToPx(context, 15);
    bottomMargin = CommonUtils.dpToPx(context, 60);
    labelPaint = new Paint();
    labelPaint.setAntiAlias(true);
    labelPaint.setColor(0xA8000000);
    labelPaint.setTextSize(CommonUtils.dpToPx(context, 12.0f));
    labelPaint.setTextAlign(Paint.Align.RIGHT);
    labelPaint.setTypeface(CommonUtils.getDefaultTypeface(context));
  }

  public void setModel(ChartMode mode) {
    this.mode = mode;
    invalidate();
  }

  public void setYMaxValue(int yMaxValue) {
    this.yMax = yMaxValue;
    invalidate();
  }

  public void setYMinValue(int yMinValue) {
    this.yMin = yMinValue;
    invalidate();
  }

  private float valueToY(float value) {
    // The value's fraction of the range: with yMin -5 and yMax 45, a value of 20 gives 25 / 50 =
    // 0.5.
    float height = (value - yMin) / (yMax - yMin);
    if (mode == ChartMode.detail) {
      // Detail mode uses the full height between the margins: fraction 0 lands at getHeight() -
      // bottomMargin and fraction 1 lands at topMargin.
      return getHeight() - bottomMargin - height * (getHeight() - bottomMargin - topMargin);
    }
    // Brief mode squeezes the range into the middle half of the height above bottomMargin. With H
    // = getHeight() - bottomMargin = 400, fraction 0 gives 300, 0.5 gives 200 and 1 gives 100.
    return (float) (0.75 * (getHeight() - bottomMargin) - 0.5 * (getHeight() - bottomMargin) * height);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The step starts at yMin, so -5..45 gives 11 labels. If the range is not a multiple of 5, the
    // last label falls below yMax.
    for (int value = yMin; value <= yMax; value += 5) {
      // With RIGHT alignment the text ends 4 px left of the edge, and the y from valueToY is the
      // text baseline.
      canvas.drawText(String.valueOf(value), getWidth() - 4, valueToY(value), labelPaint);
    }
  }
}

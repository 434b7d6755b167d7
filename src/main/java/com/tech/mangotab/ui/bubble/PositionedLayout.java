/*
 * Frame layout that centres its first child on a position set from outside, ignoring the bounds it
 * is given.
 */
package com.tech.mangotab.ui.bubble;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 自动定位气泡位置，且始终位于指定位置的布局
 */
public class PositionedLayout extends FrameLayout {

  private int posX;
  private int posY;

  public PositionedLayout(Context context) {
    super(context);
  }

  /**
   * 重新设置布局位置
   */
  public void setPosition(int x, int y) {
    this.posX = x;
    this.posY = y;
    requestLayout();
  }

  /**
   * Only the first child is placed; for position (100, 200) and a 40×30 child its bounds become
   * 80, 185, 120, 215.
   */
  @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    final View v = getChildAt(0);
    if (v == null || v.getVisibility() == GONE) {
      return;
    }
    // 计算要布局的子view的实际宽高
    int w = v.getMeasuredWidth(), h = v.getMeasuredHeight();
    // 布局到中心点位置
    v.layout((int) (posX - w / 2f), (int) (posY - h / 2f), (int) (posX + w / 2f),
        (int) (posY + h / 2f));
  }
}

/*
 * A GridView that always measures its height as tall as its content, so every row is laid out
 * instead of scrolling inside the grid.
 */
package com.tech.mangotab.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView
{
  public MyGridView(Context context)
  {
    super(context);
  }

  public MyGridView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public MyGridView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  /**
   * 不管父组件的Measurespec如何，总是以AT_MOST和最大尺寸测量高度，使全部条目展开显示
   */
  @Override
  public void onMeasure(int width, int height)
  {
    // Shifting right by two keeps the size inside the bits a MeasureSpec allows for size, leaving
    // the top two bits for the mode; the width spec is passed on unchanged.
    height = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    super.onMeasure(width, height);
  }
}

/*
 * Combines a horizontally scrolling ChartBoard with a separate YAxisView and forwards chart
 * settings to both. The children are found by id after inflation, and a ChartScrollTask is posted
 * to the scroll view 50 ms later.
 */
package com.tech.mangotab.ui.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.tech.mangotab.R;
import com.tech.mangotab.util.CommonUtils;

import java.util.List;

/**
 * 温度曲线图
 */
public class ChartView extends LinearLayout {

  /**
   * Width in pixels, replaced by 150 dp in the constructor; left package-visible.
   */
  int chartWidth = 200;
  // 图表滚动条
  HorizontalScrollView scrollView;
  // 纵坐标Y轴显示
  private YAxisView yAxisView;
  // 主要绘制温度曲线的主面板
  private ChartBoard chartBoard;

  /**
   * 构造函数，无属性传入
   */
  public ChartView(Context context) {
    this(context, null);
  }

  /**
   * 构造函数，含属性传入
   */
  public ChartView(Context context, AttributeSet attrs) {
    super(context, attrs);
    chartWidth = CommonUtils.dpToPx(context, 150.0f);
  }

  /**
   * 初始化控件设置
   */
  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // The inflated layout must contain these three ids; the setters below rely on the views found
    // here.
    scrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
    yAxisView = (YAxisView) findViewById(R.id.yAxisView);
    chartBoard = (ChartBoard) findViewById(R.id.chartBoard);
    // 50ms后执行run方法
    scrollView.postDelayed(new ChartScrollTask(this), 50);
  }


  /**
   * 设置flag来标识是否需要展示最后一个温度
   * @param dispLastData 是否展示最后一个温度
   */
  public void setDispLastData(boolean dispLastData) {
    // Only this setter tolerates a call before inflation; the others must be called after
    // onFinishInflate.
    if (chartBoard != null) {
      chartBoard.setDispLastData(dispLastData);
    }
  }

  /**
   * 设置当前展示模式
   * @param mode 当前展示模式（简要模式、详细模式）
   */
  public void setModel(ChartMode mode) {
    // Mode and range go to both children so the axis and the board use the same mapping.
    yAxisView.setModel(mode);
    chartBoard.setModel(mode);
  }

  /**
   * 坐标系最大值
   */
  public void setYMaxValue(int yMaxValue) {
    yAxisView.setYMaxValue(yMaxValue);
    chartBoard.setYMaxValue(yMaxValue);
  }

  /**
   * 坐标系最小值
   */
  public void setYMinValue(int yMinValue) {
    yAxisView.setYMinValue(yMinValue);
    chartBoard.setYMinValue(yMinValue);
  }

  /**
   * Y坐标值
   * @param yValues 坐标值集合
   */
  public void setYValues(List yValues) {
    // Only the board receives the readings; the Y axis gets just the mode and range.
    chartBoard.setYValues(yValues);
  }
}

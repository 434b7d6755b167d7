/*
 * Runnable that scrolls chartView's scrollView fully right; like any view call, it has to run on
 * the UI thread.
 */
package com.tech.mangotab.ui.chart;

import android.view.View;

/**
 * 滚动到最右边，显示最新的温度数据。
 */
class ChartScrollTask implements Runnable {
  final ChartView chartView;

  ChartScrollTask(ChartView chartView) {
    this.chartView = chartView;
  }

  @Override
  public void run() {
    chartView.scrollView.fullScroll(View.FOCUS_RIGHT);
  }
}

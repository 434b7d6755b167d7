/*
 * Two display modes for the temperature chart: brief and detail.
 */
package com.tech.mangotab.ui.chart;

/**
 * 温度图展示模式：简要模式、详细模式
 */
public enum ChartMode {
  brief,
  detail
}

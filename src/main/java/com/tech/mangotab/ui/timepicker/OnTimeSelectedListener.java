/*
 * Receives hour 0–23 and minute 0–59, the time picker's wheel positions.
 */
package com.tech.mangotab.ui.timepicker;

//定义回调接口
public interface OnTimeSelectedListener {

	void onTimeSelected(int hour,int min);
}

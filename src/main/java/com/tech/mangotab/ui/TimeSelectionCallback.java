package com.tech.mangotab.ui;

/** 时间选择的回调 */
public interface TimeSelectionCallback {
	/** 选择了时间 */
	void onTimeSelected(String timeString);

	/** 要清除所选的时间 */
	void onTimeCleared(String timeString);
}

package com.tech.mangotab.ui;

/**
 * Set by PlayTimeModeListener; orderTime also shows the date and time controls.
 */
enum PlayTimeMode{
	/**立即播放*/
	rightNow,
	/**指定时间播放*/
	orderTime;
}

/*
 * Callbacks for touch start, progress change and touch end on a VerticalSeekBar.
 */
package com.lecloud.skin.widget;

public interface OnVerticalSeekBarChangeListener {
	void onStartTrackingTouch(VerticalSeekBar seekBar);

	void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser);

	void onStopTrackingTouch(VerticalSeekBar seekBar);
}

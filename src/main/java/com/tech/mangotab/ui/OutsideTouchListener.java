/*
 * Touch handler that dismisses the popup when a finger lifts at a y above the top of its
 * pop_layout view, and consumes every touch event it gets.
 */
package com.tech.mangotab.ui;

import android.view.MotionEvent;
import android.view.View;

import com.tech.mangotab.R;

class OutsideTouchListener implements View.OnTouchListener {
	final PhotoSelectPopup dialog;

	OutsideTouchListener(PhotoSelectPopup dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int height = dialog.contentView.findViewById(R.id.pop_layout).getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < height) {
				dialog.dismiss();
			}
		}
		return true;
	}
}

/*
 * Drives pull gestures on the owner's scroll view. On move it pads the view down or scrolls it up
 * by the head drag distance and notes whether the pull passed 150. On release it resets the drag
 * state, undoes the offset and may fire onPullDown or onPullUp. Any exception is logged, and every
 * touch is consumed.
 */
package com.tech.mangotab.ui;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class SensorTouchListener implements View.OnTouchListener {
    final SensorDaysView owner;

    SensorTouchListener(SensorDaysView owner) {
        this.owner = owner;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		try {
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				int headDragStep = owner.headDragDistance(event);
				int bodyDragStep = owner.bodyDragDistance(event);
				
				// A body drag of more than 10 in either direction is reported to clickCallback
				// with the scroll view.
				if (bodyDragStep > 10 || bodyDragStep < -10) {
					owner.clickCallback.onViewClick(owner.totalScrollView);
				}

				if (headDragStep > 0) {
					// 如果>0，是下拉头部的移动,scrollOffset为1
					owner.totalScrollView.setPadding(0, headDragStep, 0, 0);
					owner.scrollOffset = 1;
					// lastPosition records whether this pull has passed 150: 1 for down, 2 for up,
					// otherwise 0. It is re-evaluated on every move, so pulling back under 150
					// cancels the trigger.
					if (headDragStep > 150) {
						owner.lastPosition = 1;
					} else {
						owner.lastPosition = 0;
					}

				} else if (headDragStep < 0) {

					headDragStep = Math.abs(headDragStep);
					// 如果<0，是上拉头部的移动,scrollOffset为2
					owner.totalScrollView.scrollTo(0, headDragStep);
					owner.scrollOffset = 2;
					if (headDragStep > 150) {
						owner.lastPosition = 2;
					} else {
						owner.lastPosition = 0;
					}
				}
				break;

			case MotionEvent.ACTION_UP:
				// ScrollView开始还原
				owner.touchStarted = false;
				owner.headStartY = 0;
				owner.headCurrentY = 0;
				owner.bodyTouchStarted = false;
				owner.bodyStartY = 0;
				owner.bodyCurrentY = 0;

				// 根据位移判断是第一种滑动还是第二种
				if (owner.scrollOffset == 1) {
					owner.totalScrollView.setPadding(0, 0, 0, 0);
				} else if (owner.scrollOffset == 2) {
					owner.totalScrollView.scrollTo(0, 0);
				}
				if (owner.lastPosition == 1) {
					long currTimeStamp = System.currentTimeMillis();
					// Triggers are throttled to one per 2000ms through lastTimestamp. For example,
					// a pull released 1.5s after the last trigger is ignored.
					if (currTimeStamp - owner.lastTimestamp > 2000
							&& owner.scrollToTBListener != null) {
						owner.scrollToTBListener.onPullDown();
						owner.lastTimestamp = currTimeStamp;
					}
				} else if (owner.lastPosition == 2) {
					long currTimeStamp = System.currentTimeMillis();
					if (currTimeStamp - owner.lastTimestamp > 2000
							&& owner.scrollToTBListener != null) {// 上滑触发需要间隔2秒以上
						owner.scrollToTBListener.onPullUp();
						owner.lastTimestamp = currTimeStamp;
					}
				}
				// Cleared so the next gesture starts without a pending trigger.
				owner.lastPosition = 0;
				break;
			default:
				break;
			}

		} catch (Exception e) {
			Log.i("SensorDaysView", e.toString());
		}
		return true;
	}
	
}

/*
 * List row that slides its front child left to reveal the back child as a menu as wide as that
 * child. ViewDragHelper handles touches and settling. onLayout places both children from the
 * opened flag, and open and close animate the front view to -menuWidth or 0. It expects the back
 * view first and the front view second.
 */
package com.tech.mangotab.ui;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 左滑显示菜单的列表行：第一个子 View 是后面的菜单，第二个是前面的内容。
 */
public class SwipeLayout extends FrameLayout {
	private final ViewDragHelper dragHelper;
	View backView;
	View surfaceView;
	int menuWidth;
	int containerWidth;
	private boolean opened = false;

	public SwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		dragHelper = ViewDragHelper.create(this, new SwipeDragCallback(this));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		backView = getChildAt(0);
		// Taken once after inflation; children added later are not picked up.
		surfaceView = getChildAt(1);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		containerWidth = getMeasuredWidth();
		menuWidth = backView.getMeasuredWidth();
		// When opened, the surface sits at -menuWidth with the menu right after it: a width of 720
		// and a menu of 160 put the surface at -160..560 and the menu at 560..720.
		int offset = opened ? -menuWidth : 0;
		surfaceView.layout(offset, 0, offset + containerWidth, surfaceView.getMeasuredHeight());
		backView.layout(containerWidth + offset, 0, containerWidth + offset + menuWidth, backView.getMeasuredHeight());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return dragHelper.shouldInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		dragHelper.processTouchEvent(event);
		// Always returns true, so the helper keeps receiving the rest of the gesture.
		return true;
	}

	@Override
	public void computeScroll() {
		// Keeps requesting frames until the settle animation ends.
		if (dragHelper.continueSettling(true)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	void open() {
		// The flag is set before sliding, so a relayout during the animation already uses the
		// target position.
		opened = true;
		slideTo(-menuWidth);
	}

	void close() {
		opened = false;
		slideTo(0);
	}

	public void setOpen(boolean open) {
		if (open) {
			open();
		} else {
			close();
		}
	}

	private void slideTo(int surfaceLeft) {
		if (dragHelper.smoothSlideViewTo(surfaceView, surfaceLeft, 0)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	/**
	 * 拖动时菜单与内容一起移动；内容停在两端时记下开合状态。
	 */
	void dispatchDragEvents() {
		int left = surfaceView.getLeft();
		// Positions between the two ends leave opened unchanged.
		if (left == 0) {
			opened = false;
		} else if (left == -menuWidth) {
			opened = true;
		}
	}
}

/*
 * Drag rules for a SwipeLayout that holds a surface view and a back menu view. Each view is
 * clamped to its own range, and moving either one shifts the other by the same dx. On release the
 * menu either opens or closes.
 */
package com.tech.mangotab.ui;

import android.view.View;

class SwipeDragCallback extends android.support.v4.widget.ViewDragHelper.Callback {
    final SwipeLayout owner;

    SwipeDragCallback(SwipeLayout owner) {
        this.owner = owner;
    }

	@Override
	public int getViewHorizontalDragRange(View child) {
		return owner.menuWidth;
	}

	@Override
	public int clampViewPositionHorizontal(View child, int left, int dx) {
		// The surface's left stays in [-menuWidth, 0], and the back view's left stays in
		// [containerWidth - menuWidth, containerWidth]. For example, that is 780 to 1080 for a
		// 1080 container and a 300 menu.
		if(child == owner.surfaceView){   //拖动第一个子View  
			if (left < -owner.menuWidth) {
				left = -owner.menuWidth;
			} else if (left > 0) {
				left = 0;
			}
		}else if(child == owner.backView){
			if(left < owner.containerWidth - owner.menuWidth){  
				left = owner.containerWidth - owner.menuWidth;  
            }else if(left > owner.containerWidth)  
                left = owner.containerWidth;  
		}
		return left;
	}

	@Override
	public void onViewReleased(View releasedChild, float xvel, float yvel) {
		super.onViewReleased(releasedChild, xvel, yvel);
		// With no fling, the menu opens once the surface is past half the menu (left < -150 for a
		// 300 menu). A leftward fling always opens, and any other case closes.
		if(xvel == 0 && owner.surfaceView.getLeft() < -owner.menuWidth * 0.5f){
			owner.open();
		}else if(xvel < 0){
			owner.open();
		}else{
			owner.close();
		}
	}

	@Override
	public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
		if(changedView == owner.surfaceView){
			owner.backView.offsetLeftAndRight(dx);
		}else if(changedView == owner.backView){
			owner.surfaceView.offsetLeftAndRight(dx);  
		}
		owner.dispatchDragEvents();
		owner.invalidate();
	}

	@Override
	public boolean tryCaptureView(View child, int pointerId) {
		return true;
	}

}

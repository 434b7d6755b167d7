/*
 * Holds an adapter and a selected position, and on each layout builds up to seven item views: the
 * selected one centred and up to three on each side, all shifted vertically by dragOffset. Old
 * children are removed and new views are requested from the adapter every pass, with no view
 * reuse. selectedPosition, dragOffset and scrollCycle are package-private and shared with
 * WheelGallery, which changes them from touch input. setSelection wraps or clamps the position,
 * clears the drag offset, requests layout and notifies the listener.
 */
package com.tech.mangotab.ui.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * 滚轮的数据部分：适配器、当前选中项和选中回调。Items are laid out vertically with the selected
 * one in the middle, shifted by the current drag offset.
 */
public class WheelAdapterView<T extends Adapter> extends ViewGroup {
	T adapter;
	int selectedPosition = 0;
	float dragOffset = 0;
	boolean scrollCycle = false;
	private OnItemSelectedListener itemSelectedListener;

	public WheelAdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(T adapter) {
		this.adapter = adapter;
		// A new adapter always resets to the first item, without notifying the listener.
		selectedPosition = 0;
		requestLayout();
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.itemSelectedListener = listener;
	}

	public int getSelectedItemPosition() {
		return selectedPosition;
	}

	int getCount() {
		return adapter == null ? 0 : adapter.getCount();
	}

	/**
	 * 选中某一项：循环滚动时越界的位置绕回，否则限制在范围内。
	 */
	public void setSelection(int position) {
		int count = getCount();
		// With no items there is nothing to select, so the listener is not called.
		if (count == 0) {
			return;
		}
		if (scrollCycle) {
			// Wraps both ways: with 12 items, -1 becomes (-1 % 12 + 12) % 12 = 11 and 13 becomes
			// 1.
			position = ((position % count) + count) % count;
		} else {
			// Clamps to 0..count - 1, so -1 becomes 0 and 13 with 12 items becomes 11.
			position = Math.max(0, Math.min(count - 1, position));
		}
		selectedPosition = position;
		dragOffset = 0;
		requestLayout();
		invalidate();
		if (itemSelectedListener != null) {
			// Layout has only been requested here, so child 0 is still the centre view from the
			// previous layout pass.
			itemSelectedListener.onItemSelected(this, getChildAt(0), position, adapter.getItemId(position));
		}
	}

	int getItemHeight() {
		View first = getChildAt(0);
		// Falls back to a third of the height when no item has been measured, and never returns
		// less than 1, so WheelGallery can divide by the result. A height of 300 gives 100.
		return first != null && first.getMeasuredHeight() > 0 ? first.getMeasuredHeight() : Math.max(1, getHeight() / 3);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Children are rebuilt from the adapter on every layout, so item views hold no state
		// between passes.
		removeAllViewsInLayout();
		int count = getCount();
		if (count == 0) {
			return;
		}
		int width = r - l;
		int height = b - t;
		int itemHeight = 0;
		// Seven slots at offsets -3..3. Without cycling, slots past either end of the list are
		// left empty.
		for (int offset = -3; offset <= 3; offset++) {
			int position = selectedPosition + offset;
			if (scrollCycle) {
				position = ((position % count) + count) % count;
			} else if (position < 0 || position >= count) {
				continue;
			}
			View child = adapter.getView(position, null, this);
			LayoutParams params = child.getLayoutParams();
			// An item keeps its own positive LayoutParams height; otherwise it gets a third of the
			// view, so three items fill the height.
			int childHeight = params != null && params.height > 0 ? params.height : height / 3;
			child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
			itemHeight = childHeight;
			// Centres the slot, then steps by whole items and adds the drag. With height 300,
			// childHeight 100 and dragOffset 0, offset 0 gets top 100, offset -1 gets 0 and offset
			// 1 gets 200.
			int top = (int) ((height - childHeight) / 2 + offset * childHeight + dragOffset);
			// The selected item is inserted at index 0 and the others are appended, so
			// getChildAt(0) is always the centre item that getItemHeight and setSelection read.
			addViewInLayout(child, offset == 0 ? 0 : getChildCount(), new LayoutParams(width, childHeight), true);
			child.layout(0, top, width, top + childHeight);
		}
	}
}

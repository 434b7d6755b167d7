/*
 * Callback for changes of the wheel's selected item, called with the wheel, the item view, its
 * position and the adapter's id for it.
 */
package com.tech.mangotab.ui.timepicker;

import android.view.View;

/**
 * 滚轮选中项变化的回调
 */
public interface OnItemSelectedListener {
	void onItemSelected(WheelAdapterView parent, View view, int position, long id);

	void onNothingSelected(WheelAdapterView parent);
}

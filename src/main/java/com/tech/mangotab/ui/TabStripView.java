/*
 * Abstract strip of tab views. Subclasses build each tab in createTabView and restyle tabs in
 * onTabChanged, while this class adds tabs as children and tracks which index is selected.
 */
package com.tech.mangotab.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public abstract class TabStripView extends LinearLayout {
	private int selectedIndex = -1;
	
	protected Context context;

	public TabStripView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context  = context;
	}

	protected abstract void onTabChanged(View preView, View selectedView);
	
	public void addTab(String text) {
		View v = createTabView(text);
		if(v != null) {
			addView(v);
			// The new child's index, e.g. 0 for the first added tab.
			v.setOnClickListener(new IndexClickListener(this, getChildCount() - 1));
		}
	}
	
	protected abstract View createTabView(String text);
	
	OnIndexChangedListener onTabItemClickListener;
	
	public void setOnTabItemClickListener(OnIndexChangedListener listener) {
		onTabItemClickListener = listener;
	}
	
	public void setSelectedTab(int index) {
		if(selectedIndex == index) {
			return;
		}
		if(index < 0 || index >= getChildCount()) {
			return;
		}
		
		// While nothing is selected, selectedIndex is -1 and getChildAt returns null, so
		// onTabChanged must accept a null preView.
		View preView = getChildAt(selectedIndex);
		View selectedView = getChildAt(index);
		selectedIndex = index;
		onTabChanged(preView, selectedView);
	}
}

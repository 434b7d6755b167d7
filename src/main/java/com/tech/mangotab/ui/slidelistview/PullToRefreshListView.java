/*
 * A pull-to-refresh container whose scrollable content is a ListView with default settings;
 * refresh and load behaviour comes from RefreshHandle.
 */
package com.tech.mangotab.ui.slidelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullToRefreshListView extends RefreshHandle<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		return new ListView(context);
	}
}

/*
 * A pull-to-refresh container whose scrollable content is a two-column GridView; all refresh and
 * load behaviour comes from RefreshHandle.
 */
package com.tech.mangotab.ui.slidelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PullToRefreshGridView extends RefreshHandle<GridView> {

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createRefreshableView(Context context) {
		GridView gridView = new GridView(context);
		gridView.setNumColumns(2);
		return gridView;
	}
}

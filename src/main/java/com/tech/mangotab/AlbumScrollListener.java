/*
 * Pauses cover loading while the grid flings and resumes it on any other scroll state. onScroll
 * does nothing. ChartletFragment merges this listener with a second one through
 * bothScrollListeners.
 */
package com.tech.mangotab;

import android.widget.AbsListView;

class AlbumScrollListener implements AbsListView.OnScrollListener {	
	final ChartletFragment fragment;
	
	AlbumScrollListener(ChartletFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
        	fragment.imageLoader.setPauseWork(true);
        }
        else {
        	fragment.imageLoader.setPauseWork(false);
        }
	}
	
}

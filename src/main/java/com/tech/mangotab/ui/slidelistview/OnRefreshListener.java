/*
 * Callbacks a RefreshHandle fires as a refresh or a load-more starts.
 */
package com.tech.mangotab.ui.slidelistview;

/**
 * 下拉刷新、上拉加载更多的回调
 */
public interface OnRefreshListener {
	void onRefresh(RefreshHandle handle);

	void onLoadMore(RefreshHandle handle);
}

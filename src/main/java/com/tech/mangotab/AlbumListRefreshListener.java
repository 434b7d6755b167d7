/*
 * Pages the fragment's album list. Pull-down switches pull-up loading back on and reloads page 1.
 * Pull-up advances pageIndex by one and loads that page.
 */
package com.tech.mangotab;

import com.tech.mangotab.ui.slidelistview.OnRefreshListener;
import com.tech.mangotab.ui.slidelistview.RefreshHandle;

class AlbumListRefreshListener implements OnRefreshListener {
  final ChartletFragment fragment;

  AlbumListRefreshListener(ChartletFragment param) {
    this.fragment = param;
  }
  
  @Override
  public void onLoadMore(RefreshHandle paramRefreshHandle)
  {
    ChartletFragment localChartletFragment = this.fragment;
    ChartletFragment  pagedFragment = this.fragment;
    int i = pagedFragment.pageIndex + 1;
    // pageIndex is stored before loadAlbums runs, so the fragment already holds the new page
    // during the load; from page 2 it requests page 3.
    this.fragment.pageIndex = i;
    localChartletFragment.loadAlbums(i);
  }
  
  @Override
  public void onRefresh(RefreshHandle paramRefreshHandle)
  {
    this.fragment.albumWall.setPullLoadEnabled(true);
    this.fragment.pageIndex = 1;
    this.fragment.loadAlbums(this.fragment.pageIndex);
  }
}

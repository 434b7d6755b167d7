/*
 * Shows the chartlet fragment's bottomInfo view only while its list is idle and hides it once a
 * scroll or fling begins.
 */
package com.tech.mangotab;

import android.view.View;
import android.widget.AbsListView;

class ScrollVisibilityListener implements AbsListView.OnScrollListener {
  final ChartletFragment fragment;

  ScrollVisibilityListener(ChartletFragment param) {
    this.fragment = param;
  }
  
  @Override
  public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3) {}
  
  @Override
  public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
    // bottomInfo shows only while the list is at rest. INVISIBLE keeps its layout space.
    if (paramInt == SCROLL_STATE_IDLE)
    {
      this.fragment.bottomInfo.setVisibility(View.VISIBLE);
      return;
    }
    this.fragment.bottomInfo.setVisibility(View.INVISIBLE);
  }
}

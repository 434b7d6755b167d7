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
    // State 0 is SCROLL_STATE_IDLE, so bottomInfo shows only while the list is at rest. 4 is
    // INVISIBLE, which keeps its layout space.
    if (paramInt == 0)
    {
      this.fragment.bottomInfo.setVisibility(View.VISIBLE);
      return;
    }
    this.fragment.bottomInfo.setVisibility(View.INVISIBLE);
  }
}

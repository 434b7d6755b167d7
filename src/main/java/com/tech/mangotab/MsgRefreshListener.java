/*
 * Handles the message list's pull gestures. Pull-down resets page to 1 and reloads, replacing the
 * list. Pull-up asks for the next page of 10 to append while hasMore is true; otherwise it ends
 * the pull-up spinner and shows a toast.
 */
package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.ui.slidelistview.OnRefreshListener;
import com.tech.mangotab.ui.slidelistview.RefreshHandle;

class MsgRefreshListener implements OnRefreshListener {
  final MangoMsgFragment fragment;

  MsgRefreshListener(MangoMsgFragment param){
    this.fragment = param;
  }
  
  @Override
  public void onLoadMore(RefreshHandle paramRefreshHandle)
  {
    if (this.fragment.hasMore)
    {
      MangoMsgFragment  localMangoMsgFragment = this.fragment;

      MangoMsgFragment  pagedFragment = this.fragment;
      int i = pagedFragment.page + 1;
      // page is stored before the request so that a failure in the callback can step it back; from
      // page 2 the request is for page 3.
      this.fragment.page = i;
      localMangoMsgFragment.loadMessages(i, 10, false);
      return;
    }
    this.fragment.pullListView.onPullUpRefreshComplete();
    Toast.makeText(this.fragment.getActivity(), "已无更多消息", Toast.LENGTH_SHORT).show();
  }
  
  @Override
  public void onRefresh(RefreshHandle paramRefreshHandle)
  {
    this.fragment.page = 1;
    this.fragment.loadMessages(this.fragment.page, 10, true);
  }
}

package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.model2.FeedInfo;

class MsgLoadCallback implements ApiCallback<FeedInfo> {
  final MangoMsgFragment fragment;

  MsgLoadCallback(MangoMsgFragment msgFragment,boolean isrefush) {
     this.fragment = msgFragment;
     this.isRefresh = isrefush;
  }

  @Override
  public void onSuccess(FeedInfo feed)
  {
    handleResult(feed);
  }

  @Override
  public void onError(String message)
  {
    // Stops whichever spinner started this load so the list is not left spinning, and steps a
    // failed load-more's page back. The toast is skipped once getActivity() is finishing.
    if (this.isRefresh) {
      this.fragment.pullListView.onPullDownRefreshComplete();
    } else {
      this.fragment.pullListView.onPullUpRefreshComplete();
      this.fragment.page--;
    }
    if (!this.fragment.getActivity().isFinishing()) {
      Toast.makeText(this.fragment.getActivity(),  message, Toast.LENGTH_SHORT).show();
    }
  }

  public void handleResult(FeedInfo feed)
  {
    if (feed != null)
    {
      if (this.isRefresh) {
        this.fragment.pullListView.onPullDownRefreshComplete();
        this.fragment.msgList.clear();
      } else {
        this.fragment.pullListView.onPullUpRefreshComplete();
      }

      this.fragment.msgList.addAll(feed.items);
      this.fragment.adapter.notifyDataSetChanged();
      // Example: total 25 with pages of 10. After the third page msgList holds 25, so hasMore
      // turns false and load-more stops fetching.
      if (feed.total <= this.fragment.msgList.size()) {
        this.fragment.hasMore = false;
      } else {
        this.fragment.hasMore = true;
      }
    }
  }

  private final boolean isRefresh;
}

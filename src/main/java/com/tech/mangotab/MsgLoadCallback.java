package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.model2.FeedInfo;

class MsgLoadCallback implements ApiCallback<FeedInfo> {
  final MangoMsgFragment fragment;

  MsgLoadCallback(MangoMsgFragment param,boolean isrefush) {
     this.fragment = param;
     this.isRefresh = isrefush;
  }

  @Override
  public void onSuccess(FeedInfo paramFeedInfo)
  {
    handleResult(paramFeedInfo);
  }

  @Override
  public void onError(String paramString)
  {
    // Stops whichever spinner started this load so the list is not left spinning. The toast is
    // skipped once getActivity() is finishing.
    if (this.isRefresh) {
      this.fragment.pullListView.onPullDownRefreshComplete();
    } else {
      this.fragment.pullListView.onPullUpRefreshComplete();
    }
    if (!this.fragment.getActivity().isFinishing()) {
      Toast.makeText(this.fragment.getActivity(),  paramString, Toast.LENGTH_SHORT).show();
    }
  }

  public void handleResult(FeedInfo paramFeedInfo)
  {
    if (paramFeedInfo != null)
    {
      if (this.isRefresh) {
        this.fragment.pullListView.onPullDownRefreshComplete();
        this.fragment.msgList.clear();
      } else {
        this.fragment.pullListView.onPullUpRefreshComplete();
      }

      this.fragment.msgList.addAll(paramFeedInfo.items);
      this.fragment.adapter.notifyDataSetChanged();
      // Example: total 25 with pages of 10. After the third page msgList holds 25, so hasMore
      // turns false and load-more stops fetching.
      if (paramFeedInfo.total <= this.fragment.msgList.size()) {
        this.fragment.hasMore = false;
      } else {
        this.fragment.hasMore = true;
      }
    }
  }

  private final boolean isRefresh;
}

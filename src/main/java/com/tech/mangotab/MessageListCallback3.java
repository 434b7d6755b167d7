/*
 * Applies a page of messages from fetchNotifyItems to MessageFragment. The refresh flag, fixed at
 * construction, decides whether the list is cleared and which pull indicator completes. After the
 * rows are added, the server total is compared with the list size to set hasMore.
 */
package com.tech.mangotab;

import android.view.View;
import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.model2.BillInfo;

class MessageListCallback3 implements ApiCallback {
	final MessageFragment fragment;
	private final boolean isRefresh;
	
	MessageListCallback3(MessageFragment fragment, boolean isRefresh) {
		super();
		this.fragment = fragment;
		this.isRefresh = isRefresh;
	}

	public void onMessagesLoaded(BillInfo messageList) {
		if (messageList != null) {
			if (isRefresh) {
				fragment.refreshView.onPullDownRefreshComplete();
				fragment.messages.clear();
				// An empty first page shows the no-messages text and returns before the list is
				// redrawn and before hasMore changes.
				if (messageList.items == null || messageList.items.size() == 0) {
					fragment.refreshView.setVisibility(View.GONE);
					fragment.emptyView.setVisibility(View.VISIBLE);
					fragment.emptyView.setText("暂无消息提醒");
					return;
				}
			} else {
				fragment.refreshView.onPullUpRefreshComplete();
			}
			fragment.refreshView.setVisibility(View.VISIBLE);
			fragment.emptyView.setVisibility(View.GONE);
			fragment.messages.addAll(messageList.items);
			fragment.adapter.notifyDataSetChanged();
			// With a total of 25 and pages of 10, the list holds 25 after the third page, so
			// hasMore becomes false.
			if (messageList.total <= fragment.messages.size()) {
				fragment.hasMore = false;
			}
			else {
				fragment.hasMore = true;
			}
		} else if (isRefresh) {
			fragment.refreshView.onPullDownRefreshComplete();
		} else {
			fragment.refreshView.onPullUpRefreshComplete();
		}
	}

	@Override
	public void onSuccess(Object result) {
		onMessagesLoaded((BillInfo)result);
	}

	@Override
	public void onError(String errorMessage) {
		// A failed refresh hides the list and shows the error in the empty view. A failed
		// load-more keeps the current rows and steps its page back.
		if (isRefresh) {
			fragment.refreshView.onPullDownRefreshComplete();
			fragment.refreshView.setVisibility(View.GONE);
			fragment.emptyView.setVisibility(View.VISIBLE);
			fragment.emptyView.setText(errorMessage);
		} else {
			fragment.refreshView.onPullUpRefreshComplete();
			fragment.page--;
		}
		if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
			Toast.makeText(fragment.getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
		}
	}
}

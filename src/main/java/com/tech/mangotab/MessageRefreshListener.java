/*
 * Handles pull gestures on the message list. Pull-down reloads page 1 as a refresh. Pull-up
 * requests the next ten-message page while hasMore holds, and otherwise stops the indicator and
 * shows a toast.
 */
package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.ui.slidelistview.OnRefreshListener;
import com.tech.mangotab.ui.slidelistview.RefreshHandle;

class MessageRefreshListener implements OnRefreshListener {
	final MessageFragment fragment;

	@Override
	public void onRefresh(RefreshHandle handle) {
		fragment.page = 1;
		fragment.loadMessages(fragment.page, 10, true);
	}

	@Override
	public void onLoadMore(RefreshHandle handle) {
		if (fragment.hasMore) {
			fragment.page += 1;
			fragment.loadMessages(fragment.page, 10, false);
		} else {
			// No request runs in this branch, so the pull-up indicator must be completed here.
			fragment.refreshView.onPullUpRefreshComplete();
			Toast.makeText(fragment.getActivity(), "已无更多消息", Toast.LENGTH_SHORT).show();
		}

	}

	MessageRefreshListener(MessageFragment fragment) {
		super();
		this.fragment = fragment;
	}
}

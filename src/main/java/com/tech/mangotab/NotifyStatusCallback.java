/*
 * Updates the unread badge after checkNotifyStatus. It copies haveUnread into hasNotify, then
 * shows or clears the red dot on the tab view that TabIconManager keeps at index 2.
 */
package com.tech.mangotab;

import android.view.View;
import android.widget.ImageView;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.model2.BillInfo;
import com.tech.mangotab.model2.TabIconManager;

class NotifyStatusCallback implements ApiCallback {
	final MessageFragment fragment;
	
	NotifyStatusCallback(MessageFragment fragment) {
		super();
		this.fragment = fragment;
	}

	public void onStatusLoaded(BillInfo info) {
		fragment.hasNotify = info.haveUnread;
		ImageView ivNotify = null;
		View tabView = TabIconManager.getInstance().getView(2);
		if (tabView != null)
			ivNotify = (ImageView) tabView.findViewById(R.id.iv_notify);
		// If the tab view or its icon is missing, only hasNotify changes.
		if (ivNotify != null) {
			if (fragment.hasNotify) {
				ivNotify.setBackgroundResource(R.drawable.notify_red_round);
			} else {
				ivNotify.setBackgroundColor(0x00000000);
			}
		}
	}

	@Override
	public void onSuccess(Object result) {
		onStatusLoaded((BillInfo)result);
	}

	@Override
	public void onError(String errorMessage) {
	}
}

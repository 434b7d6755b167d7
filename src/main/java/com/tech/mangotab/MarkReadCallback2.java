/*
 * Applies a successful mark-read request: it hides the row's red dot, sets isRead to "1" and asks
 * the fragment to re-check the tab badge.
 */
package com.tech.mangotab;

import android.view.View;
import android.widget.ImageView;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.model2.Message2;

class MarkReadCallback2 implements ApiCallback {
	final MessageFragment fragment;
	private final ImageView icon;
	private final Message2 message;
	
	MarkReadCallback2(MessageFragment fragment, ImageView icon,
			Message2 message) {
		super();
		this.fragment = fragment;
		this.icon = icon;
		this.message = message;
	}

	public void onMarked(String phone) {
		icon.setVisibility(View.GONE);
		if (message != null)
			message.isRead = "1";
		fragment.checkNotifyStatus();
	}

	@Override
	public void onSuccess(Object result) {
		onMarked((String)result);
	}

	/**
	 * A failure leaves the dot and isRead unchanged, so a later row click sends the request again.
	 */
	@Override
	public void onError(String errorMessage) {
	}
}

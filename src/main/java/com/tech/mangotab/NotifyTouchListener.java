/*
 * Touch listener on an unread row's red dot, built on BubbleTouchListener: once the superclass
 * pops the bubble at a point, it marks the message read through the fragment.
 */
package com.tech.mangotab;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import com.tech.mangotab.model2.Message2;
import com.tech.mangotab.ui.bubble.BubbleTouchListener;

class NotifyTouchListener extends BubbleTouchListener {
	final MessageFragment fragment;
	private final String phone;
	private final ImageView icon;
	private final Message2 message;
	
	NotifyTouchListener(MessageFragment fragment, Context context, View anchorView, 
			String phone, ImageView icon, Message2 message) {
		super(context, anchorView);
		this.fragment = fragment;
		this.phone = phone;
		this.icon = icon;
		this.message = message;
	}

	@Override
	public void popAt(PointF point) {
		super.popAt(point);
		// Runs after super.popAt, so the bubble is handled before the request goes out.
		fragment.markAsRead(phone, icon, message);
	}

	@Override
	public void setBubbleVisible(boolean arg0) {
		super.setBubbleVisible(arg0);
	}	
}

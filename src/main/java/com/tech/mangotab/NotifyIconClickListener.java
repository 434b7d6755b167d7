package com.tech.mangotab;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.tech.mangotab.model2.Message2;

/**
 * Row click marks the message read only while isRead is "0". phone holds the message id as
 * built in bindItem.
 */
class NotifyIconClickListener implements View.OnClickListener {
	final MessageFragment fragment;
	private final Message2 message;
	private final String phone;
	private final ImageView icon;
	
	@Override
	public void onClick(View v) {
		if (!TextUtils.isEmpty(message.isRead)
		 && message.isRead.equals("0")) {
		 	fragment.markAsRead(phone, icon, message);
		}
	}
	
	NotifyIconClickListener(MessageFragment fragment, Message2 message,
			String phone, ImageView icon) {
		super();
		this.fragment = fragment;
		this.message = message;
		this.phone = phone;
		this.icon = icon;
	}

}

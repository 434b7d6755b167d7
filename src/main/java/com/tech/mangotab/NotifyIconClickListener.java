package com.tech.mangotab;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.tech.mangotab.model2.Message2;

/**
 * Row click marks the message read only while isRead is "0", then hands the tap on to the list's
 * item click (which the row's own listener keeps from running) to show the row's actions. phone
 * holds the message id as built in bindItem.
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
		AdapterView list = (AdapterView) v.getParent();
		int position = list.getPositionForView(v);
		list.performItemClick(v, position, list.getItemIdAtPosition(position));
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

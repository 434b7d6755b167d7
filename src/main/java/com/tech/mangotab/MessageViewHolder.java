/*
 * Caches a row's child views for MessageAdapter, which stores it as the row's tag; bindItem and
 * the item click listener read it back.
 */
package com.tech.mangotab;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class MessageViewHolder {
	final MessageFragment fragment;
	public TextView timeText;
	public TextView contentText;
	public View actionLayout;
	public Button callButton;
	public Button deleteButton;
	public ImageView notifyIcon;
	
	MessageViewHolder(MessageFragment fragment) {
		super();
		this.fragment = fragment;
	}
}

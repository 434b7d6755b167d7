/*
 * Holds one album-order row's text and image views plus the owning activity, so code binding a row
 * reaches both through one object.
 */
package com.tech.mangotab;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 影集订单列表一行的控件，AlbumOrderListAdapter 填好，AlbumOrdersActivity.bindView 写入。
 */
class AlbumOrderViewHolder {
	TextView orderNoText;
	TextView createTimeText;
	TextView addressText;
	TextView receiverNameText;
	TextView receiverPhoneText;
	TextView senderNameText;
	TextView senderPhoneText;
	TextView closeReasonText;
	ImageView statusView;
	ImageView coverImage;
	final AlbumOrdersActivity activity;

	AlbumOrderViewHolder(AlbumOrdersActivity activity) {
		this.activity = activity;
	}
}

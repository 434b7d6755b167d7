/*
 * Feeds MessageFragment's messages list to its ListView. Each row view is inflated once and its
 * child views are cached in a MessageViewHolder stored as the view's tag. On every call, for fresh
 * and recycled rows alike, binding of data and listeners goes to the fragment's bindItem.
 */
package com.tech.mangotab;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class MessageAdapter extends BaseAdapter {
	final MessageFragment fragment;

	@Override
	public int getCount() {
		return fragment.messages.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row index doubles as the id, so ids shift when a row is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		MessageViewHolder viewHolder = null;
		// A null convertView means no recycled row is available. Fonts are set only here because
		// recycled rows keep them.
		if (view == null) {
			viewHolder = new MessageViewHolder(fragment);
			view = fragment.inflater.inflate(R.layout.notify_msg_item_new, null);
			viewHolder.timeText = (TextView) view
					.findViewById(R.id.timeText);
			viewHolder.contentText= (TextView) view.findViewById(R.id.contentText);
			viewHolder.actionLayout = view.findViewById(R.id.actionLayout);
			viewHolder.callButton = (Button) view.findViewById(R.id.callButton);
			viewHolder.deleteButton = (Button) view
					.findViewById(R.id.deleteMsg);
			viewHolder.notifyIcon = (ImageView) view
					.findViewById(R.id.iv_notify);
			viewHolder.timeText.setTypeface(MessageFragment.typeface);
			viewHolder.contentText.setTypeface(MessageFragment.typeface);
			viewHolder.callButton.setTypeface(MessageFragment.typeface);
			viewHolder.deleteButton.setTypeface(MessageFragment.typeface);
			view.setTag(viewHolder);
		} else {
			viewHolder = (MessageViewHolder) view.getTag();
		}
		fragment.bindItem(viewHolder, position, view);
		return view;
	}

	MessageAdapter(MessageFragment fragment) {
		super();
		this.fragment = fragment;
	}

}

/*
 * Click listener for a row's delete button: it opens the delete-confirmation dialog with the row
 * position and the message id, which that dialog receives as its type argument.
 */
package com.tech.mangotab;

import android.view.View;

import com.tech.mangotab.model2.Message2;

class DeleteItemListener implements View.OnClickListener {
	final MessageFragment fragment;
	private final int position;
	private final Message2 message;
	
	@Override
	public void onClick(View v) {
		fragment.showDeleteDialog(position, message.id);
	}
	
	DeleteItemListener(MessageFragment fragment, int position, Message2 message) {
		super();
		this.fragment = fragment;
		this.position = position;
		this.message = message;
	}

}

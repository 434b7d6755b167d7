/*
 * Opens the binding screen from the bind view's context on each click; the intent carries no
 * extras.
 */
package com.tech.mangotab.ui;

import android.content.Intent;
import android.view.View;

import com.tech.mangotab.BindingMangoTabActivity;

class BindClickListener implements View.OnClickListener{

	final BindTabNewView bindView;

	BindClickListener(BindTabNewView bindView) {
		this.bindView = bindView;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(bindView.context,BindingMangoTabActivity.class);
		bindView.context.startActivity(intent);
	}
}

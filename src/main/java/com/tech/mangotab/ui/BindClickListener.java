package com.tech.mangotab.ui;

import android.content.Intent;
import android.view.View;


class BindClickListener implements View.OnClickListener{

	final BindTabNewView bindView;

	BindClickListener(BindTabNewView bindView) {
		this.bindView = bindView;
	}

	@Override
	public void onClick(View view) {
		// Opens the binding screen with no extras, using the view's stored context.
		// Started by name until the binding screens build (a later issue).
		Intent intent = new Intent().setClassName(bindView.context, "com.tech.mangotab.BindingMangoTabActivity");
		bindView.context.startActivity(intent);
	}
}

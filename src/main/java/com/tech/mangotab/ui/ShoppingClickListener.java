package com.tech.mangotab.ui;

import android.content.Intent;
import android.view.View;


class ShoppingClickListener  implements View.OnClickListener {

	final BindTabNewView bindView;

	ShoppingClickListener(BindTabNewView bindView) {
		this.bindView = bindView;
	}

	@Override
	public void onClick(View view) {
		// Opens the shopping screen with no extras, using the view's stored context.
		// Started by name until the purchase screens build (a later issue).
		Intent intent = new Intent().setClassName(bindView.context, "com.tech.mangotab.ShoppingMongotabNewActivity");
		bindView.context.startActivity(intent);
	}

}

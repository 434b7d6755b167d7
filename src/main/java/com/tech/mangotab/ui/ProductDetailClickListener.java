/*
 * Opens the product detail screen through that activity's static start helper, using the bind
 * view's context.
 */
package com.tech.mangotab.ui;

import android.view.View;

import com.tech.mangotab.ProductDetailActivity;

class ProductDetailClickListener implements View.OnClickListener{

	final BindTabNewView bindView;

	ProductDetailClickListener(BindTabNewView bindView) {
		this.bindView = bindView;
	}

	@Override
	public void onClick(View view) {
				ProductDetailActivity.start(bindView.context);
	}
}

/*
 * Starts the new shopping screen from the bind view's context with no extras on each click.
 */
package com.tech.mangotab.ui;

import android.content.Intent;
import android.view.View;

import com.tech.mangotab.ShoppingMongotabNewActivity;

class ShoppingClickListener  implements View.OnClickListener {

	final BindTabNewView bindView;

	ShoppingClickListener(BindTabNewView bindView) {
		this.bindView = bindView;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(bindView.context,ShoppingMongotabNewActivity.class);
		bindView.context.startActivity(intent);
	}

}

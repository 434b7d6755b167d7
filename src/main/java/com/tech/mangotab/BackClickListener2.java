/*
 * Click handler that closes the binding screen it was created with by calling finish on that
 * activity.
 */
package com.tech.mangotab;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {

	final BindingMangoTabActivity activity;
	
	BackClickListener2(BindingMangoTabActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}

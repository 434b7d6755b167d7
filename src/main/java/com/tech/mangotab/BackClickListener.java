/*
 * Finishes ModifyPwdActivity when the view it is attached to is clicked.
 */
package com.tech.mangotab;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final ModifyPwdActivity activity;
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
	BackClickListener(ModifyPwdActivity activity) {
		super();
		this.activity = activity;
	}

}

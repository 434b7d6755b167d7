/*
 * Forwards clicks on the submit button to the fragment's submit, which validates the form before
 * sending anything.
 */
package com.tech.mangotab;

import android.view.View;
import android.view.View.OnClickListener;

class ResetPwdSubmitListener implements OnClickListener {
	final ResetPwdFragment owner;


	ResetPwdSubmitListener(ResetPwdFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		this.owner.submit();
	}
}

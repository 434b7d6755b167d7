/*
 * Back action for the reset-password title bar; it finishes the fragment's host activity rather
 * than popping the fragment.
 */
package com.tech.mangotab;

import android.view.View;
import android.view.View.OnClickListener;

class ResetPwdBackListener implements OnClickListener {
	final ResetPwdFragment owner;


	ResetPwdBackListener(ResetPwdFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		this.owner.getActivity().finish();
	}
}

/*
 * Asks AccountManager to send a new reset code for the fragment's email, with a callback that
 * restarts the countdown only if the request succeeds.
 */
package com.tech.mangotab;

import android.view.View;
import android.view.View.OnClickListener;

import com.tech.mangotab.elder.AccountManager;

class ResetPwdResendListener implements OnClickListener {
	final ResetPwdFragment owner;


	ResetPwdResendListener(ResetPwdFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		AccountManager.getInstance(this.owner.getActivity()).requestPasswordReset(this.owner.email, new ResetPwdResendCallback(this));
	}
}

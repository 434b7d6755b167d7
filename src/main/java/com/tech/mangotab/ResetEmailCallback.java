/*
 * Handles the reply to the reset-email request. On success the server message is toasted and
 * ResetPwdFragment, with the email as an argument, replaces the fragment in R.id.container. On
 * error the message is toasted.
 */
package com.tech.mangotab;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.util.CommonUtils;

class ResetEmailCallback implements ApiCallback {
	final ForgotPasswordFragment fragment;
	private final String email;

	ResetEmailCallback(ForgotPasswordFragment fragment, String email) {
		this.fragment = fragment;
		this.email = email;
	}

	@Override
	public void onSuccess(Object data) {

		showEmailSentAndNext((String) data);

	}

	public void showEmailSentAndNext(String msg) {
		CommonUtils.showToast(fragment.getActivity(), msg);
		Bundle bundle = new Bundle();
		bundle.putString("email", email);
		Fragment curFragment = new ResetPwdFragment();
		curFragment.setArguments(bundle);
		// No back-stack entry is added, so pressing Back does not return to the email step.
		fragment.getFragmentManager().beginTransaction().
				replace(R.id.container, curFragment)
				.commit();
	}

	@Override
	public void onError(String msg) {
		CommonUtils.showToast(fragment.getActivity(), msg);
	}
}

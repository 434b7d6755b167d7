package com.tech.mangotab;

import android.view.View;

/**
 * Back arrow in the title bar of ForgotPasswordFragment; calls finish() on getActivity().
 */
class BackButtonClickListener implements View.OnClickListener {
	final ForgotPasswordFragment fragment;

	BackButtonClickListener(ForgotPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.getActivity().finish();
	}
}

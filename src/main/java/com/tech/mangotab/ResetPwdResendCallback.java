/*
 * Handles the resend-code result: both outcomes toast the returned message, and success also
 * restarts the fragment's countdown, reaching the fragment through the resend listener's owner
 * field.
 */
package com.tech.mangotab;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.util.CommonUtils;

class ResetPwdResendCallback implements ApiCallback {
	final ResetPwdResendListener owner;


	ResetPwdResendCallback(ResetPwdResendListener owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object obj) {
		onSuccess((String) obj);
	}
	public void onSuccess(String msg) {
		CommonUtils.showToast(this.owner.owner.getActivity(), msg);
		this.owner.owner.startCountdown();
	}

	@Override
	public void onError(String msg) {
		CommonUtils.showToast(this.owner.owner.getActivity(), msg);
	}
}

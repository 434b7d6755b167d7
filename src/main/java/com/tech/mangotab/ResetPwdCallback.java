/*
 * Handles the password-reset submit result. Success shows a reset-succeeded toast and finishes the
 * host activity, while an error shows the returned message and leaves the form open for another
 * try.
 */
package com.tech.mangotab;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.util.CommonUtils;

class ResetPwdCallback implements ApiCallback {
	final ResetPwdFragment owner;


	ResetPwdCallback(ResetPwdFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object obj) {
		onSuccess((String) obj);
	}

	public void onSuccess(String msg) {
		CommonUtils.showToast(this.owner.getActivity(), "密码重置成功！");
		this.owner.getActivity().finish();
	}

	@Override
	public void onError(String msg) {
		CommonUtils.showToast(this.owner.getActivity(), msg);
	}
}

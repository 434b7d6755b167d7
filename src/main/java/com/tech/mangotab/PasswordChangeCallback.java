/*
 * Handles the change-password result for ModifyPwdActivity. Both outcomes hide the progress
 * indicator; success logs the account out and closes the screen, and failure toasts the server
 * message.
 */
package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.elder.TextCallback;

class PasswordChangeCallback implements TextCallback {
	final ModifyPwdActivity activity;

	public void onPasswordChanged(String message) {
		activity.hideProgress();
		Toast.makeText(activity, "密码修改成功，请重新登录", Toast.LENGTH_SHORT).show();;
		activity.accountManager.logout();
		activity.finish();
	}
	
	PasswordChangeCallback(ModifyPwdActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		// The result text is not shown; a fixed toast asks the user to log in again.
		onPasswordChanged((String)result);
	}

	@Override
	public void onFailure(String message) {
		activity.hideProgress();
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}

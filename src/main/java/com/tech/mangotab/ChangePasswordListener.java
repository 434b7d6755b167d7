/*
 * Splits the generic callback into change-success and change-failed; success expects the result to
 * be a String and casts it.
 */
package com.tech.mangotab;

import com.tech.mangotab.elder.ApiCallback;

/**
 * 修改密码的结果：成功、失败各给出服务器的文字。
 */
abstract class ChangePasswordListener implements ApiCallback {

	public abstract void onChangeSuccess(String msg);

	public abstract void onChangeFailed(String msg);

	@Override
	public void onSuccess(Object result) {
		onChangeSuccess((String) result);
	}

	@Override
	public void onError(String message) {
		onChangeFailed(message);
	}
}

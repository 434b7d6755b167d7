/*
 * On success, casts the result to AccountInfo and passes it, with the activity, to
 * SendElderActivity.applyAccountInfo. Errors are ignored, leaving the activity unchanged.
 */
package com.tech.mangotab;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.entity.AccountInfo;

class SendElderSelectCallback implements ApiCallback {
	final SendElderActivity activity;
	
	SendElderSelectCallback(SendElderActivity sendelderactivity) {
		this.activity = sendelderactivity;
	}

	@Override
	public void onSuccess(Object acc) {
		onSelected((AccountInfo) acc);
	}

	public void onSelected(AccountInfo acc) {
		SendElderActivity.applyAccountInfo(activity, acc);
	}

	@Override
	public void onError(String errMsg) {
	}
}

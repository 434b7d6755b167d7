/*
 * Reports the activation result on the result screen: in both cases progress is hidden and the
 * returned text is shown through the activity's dialog, so success and failure look alike.
 */
package com.tech.mangotab;

import com.tech.mangotab.elder.ApiCallback;

class ScanRetCallback implements ApiCallback {
	final ScanActiveCodeRetActivity activity;

	ScanRetCallback(ScanActiveCodeRetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		onSuccess((String) obj);
	}

	public void onSuccess(String info) {
		this.activity.hideProgress();
		this.activity.showDialog(info);
	}

	@Override
	public void onError(String errMsg) {
		this.activity.hideProgress();
		this.activity.showDialog(errMsg);
	}
}

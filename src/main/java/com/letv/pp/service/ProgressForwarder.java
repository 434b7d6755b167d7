/*
 * Upgrade callback that ignores progress and completion and only forwards status codes to
 * CdeService.notifyStatus. This differs from FirstUpgradeCallback, which also records progress and
 * starts the engine.
 */
package com.letv.pp.service;

import com.letv.pp.listener.UpgradeCallback2;

class ProgressForwarder implements UpgradeCallback2 {
	
	final CdeService service;

    ProgressForwarder(CdeService service) {
		this.service = service;
	}

	@Override
	public void onProgress(int percent) { }

	@Override
	public void onComplete(boolean result) { }

	@Override
	public void onStatus(int status) {
		CdeService.notifyStatus(service, status);
	}
}

/*
 * Upgrade callback that copies download progress into CdeService.upgradeProgress, which
 * CdeBinderImpl serves to clients. When the upgrade finishes it sets progress to 100 and starts
 * the engine with the stored URL. Status codes are forwarded to CdeService.notifyStatus.
 */
package com.letv.pp.service;

import com.letv.pp.listener.UpgradeCallback2;
import com.letv.pp.util.CdeLog;

class FirstUpgradeCallback implements UpgradeCallback2 {
	
	final CdeService service;
	
	final String upgradeUrl;

    FirstUpgradeCallback(CdeService service, String upgradeUrl) {
		this.service = service;
		this.upgradeUrl = upgradeUrl;
	}

	@Override
	public void onProgress(int percent) {
        CdeLog.logDebug("cdeapi", "[CdeService.firstUpgradeStart] CDE upgrade download progress: " + percent + "%");
		service.upgradeProgress = percent;
	}

	@Override
	public void onComplete(boolean result) {
        // The elapsed time is measured from service.upgradeStartTime, which is read here but not
        // set here.
        CdeLog.logDebug("cdeapi", "[CdeService.firstUpgradeStart] CDE upgrade completely,result: " + result + ",spend time: " + (System.currentTimeMillis() - service.upgradeStartTime));
		// Progress is forced to 100 and startCde is called whether result is true or false.
		service.upgradeProgress = 100;
		service.startCde(upgradeUrl);
	}

	@Override
	public void onStatus(int status) {
		CdeService.notifyStatus(service, status);
	}
}

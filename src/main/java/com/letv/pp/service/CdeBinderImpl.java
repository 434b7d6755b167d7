/*
 * Serves ICdeBinder calls inside the process that owns a CdeService by forwarding each one to that
 * service. getStopUrl and getUpgradeProgress read the service's fields directly, and the rest call
 * its methods; CdeBinderStub.onTransact invokes these for remote callers.
 */
package com.letv.pp.service;

import com.letv.pp.util.CdeLog;

/**
 * AIDL远程接口实现
 * @see CdeBinderStub ICdeBinder
 * 
 */
class CdeBinderImpl extends CdeBinderStub {
	
	final CdeService service;
	
	CdeBinderImpl(CdeService service) {
		this.service = service;
	}
	
	@Override
	public String getStopUrl() {
		// Returns whatever stopUrl the service last stored, which may still be null.
		return service.stopUrl;
	}

	@Override
	public String getLinkshellUrl(String format) {
		try {
			// Gives "" when link shell is disabled, and also when the lookup throws any Exception
			// or Error, which is logged instead of propagated to the caller.
			return service.linkShellEnabled
					? service.getURLFromLinkShell(format)
					: "";
		} catch (Exception e) {
            CdeLog.logError("cdeapi", "[CdeBinder.getLinkshellUrl] " + e.toString());
		} catch (Error e) {
            CdeLog.logError("cdeapi", "[CdeBinder.getLinkshellUrl] " + e.toString());
		}
		return "";
	}

	@Override
	public String getPlayUrl(String originUrl, String ddinfo, String dir, String param) {
		return service.getPlayUrl(originUrl, ddinfo, dir, param);
	}

	@Override
	public long getCacheSize() {
		return service.getCacheSize();
	}

	@Override
	public long getFileSize(String key) {
		return service.getFileSize(key);
	}
	
	@Override
	public long getDownloadSize(String key) {
		return service.getDownloadSize(key);
	}

	@Override
	public boolean isRunning() {
		return service.isRunning();
	}

	@Override
	public double getSpeed(String key) {
		return service.getSpeed(key);
	}

	@Override
	public int getUpgradeProgress() {
		// Written by FirstUpgradeCallback while an upgrade downloads, and set to 100 on
		// completion.
		return service.upgradeProgress;
	}

	@Override
	public long getPeerCount(String param) {
		return service.getPeerCount(param);
	}

	@Override
	public long getRemainSize(String param) {
		return service.getRemainSize(param);
	}
}

/*
 * Answers IP2PBinder calls for CloudService by forwarding to the CdeHelper singleton, mapping each
 * interface method onto a differently named CdeHelper query. When getInstance returns null, string
 * methods give null, getCacheSize and getUpgradeProgress give 0, and isRunning gives false. The
 * remaining numeric methods give -4.
 */
package com.letv.pp.service;

import com.letv.pp.util.CdeHelper;

/**
 * AIDL远程接口实现
 * @see P2PBinderStub IP2PBinder
 * 
 */
class P2PBinderImpl extends P2PBinderStub {
	
	final CloudService service;
	
	P2PBinderImpl(CloudService service) {
		this.service = service;
	}
	
	@Override
	public String getStopUrl() {
		// Despite the method name, the value returned is the service version string.
		return CdeHelper.getInstance() != null ? CdeHelper.getInstance().getServiceVersion() : null;
	}

	@Override
	public String getLinkshellUrl(String format) {
		return CdeHelper.getInstance() != null ? CdeHelper.getInstance().getLinkShellUrl(format) : null;
	}

	@Override
	public String getPlayUrl(String originUrl, String ddinfo, String dir, String param) {
		return CdeHelper.getInstance() != null ? CdeHelper.getInstance().getCacheUrlWithData(originUrl, ddinfo, dir, param) : null;
	}

	@Override
	public long getCacheSize() {
		// Returns the service port, not a cache size.
		return CdeHelper.getInstance() != null ? CdeHelper.getInstance().getServicePort() : 0;
	}

	@Override
	public long getFileSize(String key) {
		// Returns the total duration reported for key, or -4 when there is no helper instance.
		return CdeHelper.getInstance() != null ? CdeHelper.getInstance().getStateTotalDuration(key) : -4;
	}
	
	@Override
	public long getDownloadSize(String key) {
		// Returns the downloaded duration for key, paired with getFileSize's total duration.
		return CdeHelper.getInstance() != null ? CdeHelper.getInstance().getStateDownloadedDuration(key) : -4;
	}

	@Override
	public boolean isRunning() {
		return CdeHelper.getInstance() != null ? CdeHelper.getInstance().isReady() : false;
	}

	@Override
	public double getSpeed(String key) {
		// Returns the downloaded percentage for key as a double, or -4 without a helper.
		return CdeHelper.getInstance() != null ? CdeHelper.getInstance().getStateDownloadedPercent(key) : -4;
	}

	@Override
	public int getUpgradeProgress() {
		return CdeHelper.getInstance() != null ? CdeHelper.getInstance().getUpgradePercent() : 0;
	}

	@Override
	public long getPeerCount(String param) {
		// Returns the urgent receive speed for param, not a peer count.
		return CdeHelper.getInstance() != null ? CdeHelper.getInstance().getStateUrgentReceiveSpeed(param) : -4;
	}

	@Override
	public long getRemainSize(String param) {
		// Returns the last receive speed for param, not a remaining size.
		return CdeHelper.getInstance() != null ? CdeHelper.getInstance().getStateLastReceiveSpeed(param) : -4;
	}
}

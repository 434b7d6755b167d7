/*
 * Same eleven-method shape as ICdeBinder, but without declared RemoteException. P2PBinderStub can
 * therefore dispatch to P2PBinderImpl, which answers each call from CdeHelper.
 */
package com.letv.pp.service;

import android.os.IInterface;

public interface IP2PBinder extends IInterface {

	long getCacheSize();

	String getLinkshellUrl(String size);

	String getPlayUrl(String originUrl, String ddinfo, String pushString, String dir);

	long getFileSize(String key);

	boolean isRunning();
	
	long getDownloadSize(String key);

	String getStopUrl();

	double getSpeed(String path);
	
	int getUpgradeProgress();
	
	long getPeerCount(String flags);
	
	long getRemainSize(String flags);
}

/*
 * Method set shared by CdeBinderProxy and CdeBinderStub, where every call can throw
 * RemoteException across the process boundary. CdeBinderStub gives each method one transaction
 * code.
 */
package com.letv.pp.service;

import android.os.IInterface;
import android.os.RemoteException;

public interface ICdeBinder extends IInterface {

	long getCacheSize() throws RemoteException;
	
	long getFileSize(String key) throws RemoteException;
	
	long getDownloadSize(String key) throws RemoteException;

	String getLinkshellUrl(String key) throws RemoteException;
	
	boolean isRunning() throws RemoteException;
	
	String getStopUrl() throws RemoteException;

	/**
	 * The four strings are parceled in this parameter order, which both sides rely on.
	 */
	String getPlayUrl(String originUrl, String ddinfo, String dir, String param)
			throws RemoteException;
	
	double getSpeed(String key) throws RemoteException;
	
	int getUpgradeProgress() throws RemoteException;
	
	long getPeerCount(String param) throws RemoteException;
	
	long getRemainSize(String param) throws RemoteException;
}

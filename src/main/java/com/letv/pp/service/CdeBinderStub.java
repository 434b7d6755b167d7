/*
 * Receiving side of ICdeBinder. The constructor registers the object under the interface
 * descriptor. asInterface hands callers either this local object or a CdeBinderProxy around a
 * remote binder. onTransact decodes each incoming transaction code and checks the token. It then
 * reads the arguments in the proxy's write order, calls the abstract method supplied by
 * CdeBinderImpl, and writes a no-exception header followed by the result. The transaction code
 * constants shared with CdeBinderProxy fix which method each call reaches.
 */
package com.letv.pp.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * ICdeBinder 的 Binder 端实现
 * @see ICdeBinder
 * 
 */
public abstract class CdeBinderStub extends Binder implements ICdeBinder {

	public CdeBinderStub() {
		// Registering the descriptor lets queryLocalInterface find this object when the caller is
		// in the same process.
		this.attachInterface(this, "com.letv.pp.service.ICdeBinder");
	}

	/**
	 * Cast an IBinder object into an com.letv.pp.service.ICdeBinder interface,
	 * generating a proxy if needed.
	 */
	public static ICdeBinder asInterface(IBinder obj) {
		// A null binder yields null rather than a proxy.
		if ((obj == null)) {
			return null;
		}
		IInterface iin = obj
				.queryLocalInterface("com.letv.pp.service.ICdeBinder");
		// A local match is returned as is, so same-process calls skip parceling entirely;
		// otherwise calls go through a CdeBinderProxy.
		if (((iin != null) && (iin instanceof ICdeBinder))) {
			return ((ICdeBinder) iin);
		}
		return new CdeBinderProxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		// A descriptor query is answered with the interface name alone, without an interface
		// check.
		case INTERFACE_TRANSACTION:
			reply.writeString("com.letv.pp.service.ICdeBinder");
			return true;
		
		case TRANSACTION_getCacheSize: {
			// enforceInterface checks the token the proxy wrote first; a mismatch throws instead
			// of running the method.
			data.enforceInterface("com.letv.pp.service.ICdeBinder");
			long result = this.getCacheSize();
			// The no-exception header must precede the result because the proxy calls
			// readException before reading the value.
			reply.writeNoException();
			reply.writeLong(result);
			return true;
		}
		case TRANSACTION_getFileSize: {
			data.enforceInterface("com.letv.pp.service.ICdeBinder");
			long result = this.getFileSize(data.readString());
			reply.writeNoException();
			reply.writeLong(result);
			return true;
		}
		case TRANSACTION_getDownloadSize: {
			data.enforceInterface("com.letv.pp.service.ICdeBinder");
			long result = this.getDownloadSize(data.readString());
			reply.writeNoException();
			reply.writeLong(result);
			return true;
		}
		case TRANSACTION_getLinkshellUrl: {
			data.enforceInterface("com.letv.pp.service.ICdeBinder");
			String result = this.getLinkshellUrl(data.readString());
			reply.writeNoException();
			reply.writeString(result);
			return true;
		}
		case TRANSACTION_isRunning: {
			data.enforceInterface("com.letv.pp.service.ICdeBinder");
			boolean result = this.isRunning();
			reply.writeNoException();
			// Booleans travel as 1 or 0, which the proxy turns back into true for any non-zero
			// value.
			reply.writeInt((result ? 1 : 0));
			return true;
		}
		case TRANSACTION_getStopUrl: {
			data.enforceInterface("com.letv.pp.service.ICdeBinder");
			String result = this.getStopUrl();
			reply.writeNoException();
			reply.writeString(result);
			return true;
		}
		case TRANSACTION_getPlayUrl: {
			data.enforceInterface("com.letv.pp.service.ICdeBinder");
			// Java evaluates arguments left to right, so the four reads map to originUrl, ddinfo,
			// dir and param in the proxy's write order.
			String result = this.getPlayUrl(data.readString(),
					data.readString(), data.readString(), data.readString());
			reply.writeNoException();
			reply.writeString(result);
			return true;
		}
		case TRANSACTION_getSpeed: {
			data.enforceInterface("com.letv.pp.service.ICdeBinder");
			double result = getSpeed(data.readString());
			reply.writeNoException();
			reply.writeDouble(result);
			return true;
		}
		case TRANSACTION_getUpgradeProgress: {
			data.enforceInterface("com.letv.pp.service.ICdeBinder");
			int result = getUpgradeProgress();
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		}
		case TRANSACTION_getPeerCount: {
			data.enforceInterface("com.letv.pp.service.ICdeBinder");
			long result = getPeerCount(data.readString());
			reply.writeNoException();
			reply.writeLong(result);
			return true;
		}
		case TRANSACTION_getRemainSize: {
			data.enforceInterface("com.letv.pp.service.ICdeBinder");
			long result = getRemainSize(data.readString());
			reply.writeNoException();
			reply.writeLong(result);
			return true;
		}
		}
		// Codes not listed here, including unknown ones, fall back to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}

	/* 方法 ID 需与远端的 ICdeBinder 保持一致 */
	static final int TRANSACTION_getCacheSize = FIRST_CALL_TRANSACTION + 1;
	
  	/**
  	 * The eleven codes take offsets 0 to 10 from FIRST_CALL_TRANSACTION, each distinct, giving the
  	 * same numbering as the literal case labels in P2PBinderStub.
  	 */
  	static final int TRANSACTION_getFileSize = FIRST_CALL_TRANSACTION + 5;
  	
  	static final int TRANSACTION_getDownloadSize = FIRST_CALL_TRANSACTION + 6;
  	
	static final int TRANSACTION_isRunning = FIRST_CALL_TRANSACTION + 2;
	
	static final int TRANSACTION_getLinkshellUrl = FIRST_CALL_TRANSACTION + 3;

	static final int TRANSACTION_getPlayUrl = FIRST_CALL_TRANSACTION + 4;

	/**
	 * getStopUrl takes offset 0, the lowest code of the set.
	 */
	static final int TRANSACTION_getStopUrl = FIRST_CALL_TRANSACTION;
	
	static final int TRANSACTION_getSpeed = FIRST_CALL_TRANSACTION + 7;
	
	static final int TRANSACTION_getUpgradeProgress = FIRST_CALL_TRANSACTION + 10;
	
	static final int TRANSACTION_getPeerCount = FIRST_CALL_TRANSACTION + 8;
	
	static final int TRANSACTION_getRemainSize = FIRST_CALL_TRANSACTION + 9;
}

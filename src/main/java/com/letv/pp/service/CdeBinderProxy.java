/*
 * Client-side ICdeBinder that turns each call into a binder transaction on a remote IBinder. Each
 * method takes two Parcels from the pool and writes the interface token and then its arguments. It
 * calls transact with the matching CdeBinderStub code, checks the reply for a remote exception,
 * and reads one typed result. Both parcels are recycled in a finally block. The write order and
 * result type in each method must match what CdeBinderStub.onTransact reads and writes for that
 * code, or values are read from the wrong positions.
 */
package com.letv.pp.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class CdeBinderProxy implements ICdeBinder {

	/**
	 * Remote end of the connection, as passed to CdeBinderStub.asInterface when no local object
	 * was found.
	 */
	private IBinder binder;

	CdeBinderProxy(IBinder obj) {
		this.binder = obj;
	}

	@Override
	public IBinder asBinder() {
		return binder;
	}

	@Override
	public long getCacheSize() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		long result;
		try {
			// This descriptor must equal the string the stub checks with enforceInterface, or the
			// remote side rejects the call.
			_data.writeInterfaceToken("com.letv.pp.service.ICdeBinder");
			// Flags 0 makes this a two-way call that blocks until the reply parcel is filled.
			binder.transact(CdeBinderStub.TRANSACTION_getCacheSize, _data, _reply, 0);
			// The stub writes an exception header before any result, so it must be consumed here
			// before the result is read; a remote exception is rethrown at this point.
			_reply.readException();
			result = _reply.readLong();
		} finally {
			// Recycling in finally returns both parcels to the pool even when transact or
			// readException throws.
			_reply.recycle();
			_data.recycle();
		}
		return result;
	}
	
	@Override
	public long getFileSize(String key) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		long result;
		try {
			_data.writeInterfaceToken("com.letv.pp.service.ICdeBinder");
			// The key goes after the token, matching the single readString the stub does for this
			// code.
			_data.writeString(key);
			binder.transact(CdeBinderStub.TRANSACTION_getFileSize, _data, _reply, 0);
			_reply.readException();
			result = _reply.readLong();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return result;
	}
	
	@Override
	public long getDownloadSize(String key) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		long result;
		try {
			_data.writeInterfaceToken("com.letv.pp.service.ICdeBinder");
			_data.writeString(key);
			binder.transact(CdeBinderStub.TRANSACTION_getDownloadSize, _data, _reply, 0);
			_reply.readException();
			result = _reply.readLong();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return result;
	}

	@Override
	public boolean isRunning() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		boolean result;
		try {
			_data.writeInterfaceToken("com.letv.pp.service.ICdeBinder");
			binder.transact(CdeBinderStub.TRANSACTION_isRunning, _data, _reply, 0);
			_reply.readException();
			// The stub encodes the boolean as 1 or 0, so any non-zero int counts as true.
			result = (0 != _reply.readInt());
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return result;
	}

	@Override
	public String getStopUrl() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		String result;
		try {
			_data.writeInterfaceToken("com.letv.pp.service.ICdeBinder");
			binder.transact(CdeBinderStub.TRANSACTION_getStopUrl, _data, _reply, 0);
			_reply.readException();
			// May be null if the service has no stop URL stored.
			result = _reply.readString();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return result;
	}

	@Override
	public String getLinkshellUrl(String key) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		String result;
		try {
			_data.writeInterfaceToken("com.letv.pp.service.ICdeBinder");
			_data.writeString(key);
			// The stub answers this code with "" rather than an error when link shell is off or
			// fails.
			binder.transact(CdeBinderStub.TRANSACTION_getLinkshellUrl, _data,
					_reply, 0);
			_reply.readException();
			result = _reply.readString();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return result;
	}

	@Override
	public String getPlayUrl(String originUrl, String ddinfo, String dir,
			String param) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		String result;
		try {
			_data.writeInterfaceToken("com.letv.pp.service.ICdeBinder");
			// The four strings are written in the order originUrl, ddinfo, dir, param, and the
			// stub passes its four reads to getPlayUrl in that same order.
			_data.writeString(originUrl);
			_data.writeString(ddinfo);
			_data.writeString(dir);
			_data.writeString(param);
			binder.transact(CdeBinderStub.TRANSACTION_getPlayUrl, _data, _reply, 0);
			_reply.readException();
			result = _reply.readString();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return result;
	}

	@Override
	public double getSpeed(String key) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		double result;
		try {
			_data.writeInterfaceToken("com.letv.pp.service.ICdeBinder");
			_data.writeString(key);
			binder.transact(CdeBinderStub.TRANSACTION_getSpeed, _data, _reply, 0);
			_reply.readException();
			// Read as a double to match the stub's writeDouble; a long read here would
			// misinterpret the bytes.
			result = _reply.readDouble();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return result;
	}

	@Override
	public int getUpgradeProgress() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int result;
		try {
			_data.writeInterfaceToken("com.letv.pp.service.ICdeBinder");
			binder.transact(CdeBinderStub.TRANSACTION_getUpgradeProgress, _data, _reply, 0);
			_reply.readException();
			// Carries the percentage stored in the service, 100 once an upgrade has completed.
			result = _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return result;
	}

	@Override
	public long getPeerCount(String param) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		long result;
		try {
			_data.writeInterfaceToken("com.letv.pp.service.ICdeBinder");
			_data.writeString(param);
			binder.transact(CdeBinderStub.TRANSACTION_getPeerCount, _data, _reply, 0);
			_reply.readException();
			result = _reply.readLong();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return result;
	}

	@Override
	public long getRemainSize(String param) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		long result;
		try {
			_data.writeInterfaceToken("com.letv.pp.service.ICdeBinder");
			_data.writeString(param);
			binder.transact(CdeBinderStub.TRANSACTION_getRemainSize, _data, _reply, 0);
			_reply.readException();
			result = _reply.readLong();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return result;
	}


}

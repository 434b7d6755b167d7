/*
 * Decodes binder transactions for IP2PBinder on the service side. After an interface check, each
 * numbered code reads its string arguments in order, calls the matching abstract method and writes
 * a no-exception header plus the result. Codes 1 to 11 follow CdeBinderStub's numbering, but this
 * class registers and checks the descriptor "com.letv.pp.service.IP2PBinder" instead.
 */
package com.letv.pp.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class P2PBinderStub extends Binder implements IP2PBinder {

	public P2PBinderStub() {
		// Registering the descriptor lets same-process queryLocalInterface calls find this object
		// directly.
		this.attachInterface(this, "com.letv.pp.service.IP2PBinder");
	}
	
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		// Starts true so every handled case reports success; only the default branch can change
		// it.
		boolean flag = true;
		switch (code) {
		// A descriptor query is answered without any interface check.
		case 1598968902:
			reply.writeString("com.letv.pp.service.IP2PBinder");
			break;
		case 11:
			// A caller that wrote a different interface token is rejected here before the method
			// runs.
			data.enforceInterface("com.letv.pp.service.IP2PBinder");
			int result11 = this.getUpgradeProgress();
			reply.writeNoException();
			reply.writeInt(result11);
			break;
		case 10:
			data.enforceInterface("com.letv.pp.service.IP2PBinder");
			long result10 = this.getRemainSize(data.readString());
			reply.writeNoException();
			reply.writeLong(result10);
			break;
		case 9:
			data.enforceInterface("com.letv.pp.service.IP2PBinder");
			long result9 = this.getPeerCount(data.readString());
			reply.writeNoException();
			reply.writeLong(result9);
			break;
		case 8:
			data.enforceInterface("com.letv.pp.service.IP2PBinder");
			double result8 = this.getSpeed(data.readString());
			reply.writeNoException();
			reply.writeDouble(result8);
			break;
		case 7:
			data.enforceInterface("com.letv.pp.service.IP2PBinder");
			long result7 = this.getDownloadSize(data.readString());
			reply.writeNoException();
			reply.writeLong(result7);
			break;
		case 6:
			data.enforceInterface("com.letv.pp.service.IP2PBinder");
			long result6 = this.getFileSize(data.readString());
			reply.writeNoException();
			reply.writeLong(result6);
			break;
		case 5:
			data.enforceInterface("com.letv.pp.service.IP2PBinder");
			// The four reads arrive in the caller's write order and are passed to getPlayUrl's
			// parameters in that order.
			String result5 = this.getPlayUrl(data.readString(),
					data.readString(), data.readString(), data.readString());
			reply.writeNoException();
			reply.writeString(result5);
			break;
		case 4:
			data.enforceInterface("com.letv.pp.service.IP2PBinder");
			String result4 = this.getLinkshellUrl(data.readString());
			reply.writeNoException();
			reply.writeString(result4);
			break;
		case 3:
			data.enforceInterface("com.letv.pp.service.IP2PBinder");
			boolean result3 = this.isRunning();
			reply.writeNoException();
			// The boolean is sent as 1 or 0.
			reply.writeInt((result3 ? 1 : 0));
			break;
		case 2:
			data.enforceInterface("com.letv.pp.service.IP2PBinder");
			long result2 = this.getCacheSize();
			reply.writeNoException();
			reply.writeLong(result2);
			break;
		case 1:
			data.enforceInterface("com.letv.pp.service.IP2PBinder");
			// Code 1 returns the service version string from P2PBinderImpl.
			String result1 = this.getStopUrl();
			reply.writeNoException();
			reply.writeString(result1);
			break;
		default:
			// Unrecognised codes get Binder's default handling and its return value.
			flag = super.onTransact(code, data, reply, flags);
		}
		return flag;
	}

	@Override
	public IBinder asBinder() {
		return this;
	}
}

/*
 * Turns Android's bind callbacks into CdeHelper state: connecting stores the binder and sets
 * serviceBound, and disconnecting clears the binder and both ready flags and reports onFinish.
 */
package com.letv.pp.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.letv.pp.service.CdeBinderStub;

class CdeServiceConnection implements ServiceConnection {

    final CdeHelper helper;

    CdeServiceConnection(CdeHelper helper) {
        this.helper = helper;
    }

    public void onServiceConnected(ComponentName name, IBinder binder) {
        this.helper.cdeService = CdeBinderStub.asInterface(binder);
        this.helper.serviceBound = true;

        // When asInterface yields no binder, the listener gets onFinish instead of a ready check.
        if (this.helper.cdeService != null) {
            CdeLog.logInfo("cdeapi", "[CdeServiceConnection.onServiceConnected] CDE service is connected.");
            this.helper.notifyIfReady();
        } else {
            CdeLog.logInfo("cdeapi", "[CdeServiceConnection.onServiceConnected] CDE service connect failed.");
            this.helper.notifyDisconnected();
        }
    }

    public void onServiceDisconnected(ComponentName name) {
        CdeLog.logInfo("cdeapi", "[CdeServiceConnection.onServiceDisconnected] CDE service is disconnected");
        this.helper.cdeService = null;
        this.helper.serviceBound = false;
        // receiverReady is cleared too, so after a reconnect onStart waits for a fresh ready
        // broadcast.
        this.helper.receiverReady = false;

        this.helper.notifyDisconnected();
    }

}

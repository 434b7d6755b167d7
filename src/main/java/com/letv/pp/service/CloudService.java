/*
 * An Android Service that hands a single P2PBinderImpl to every client that binds. Each lifecycle
 * callback logs its event, and all but onStartCommand then defer to the base Service.
 * onStartCommand returns START_STICKY without calling super.
 */
package com.letv.pp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.letv.pp.util.CdeLog;

public class CloudService extends Service {

    /**
     * Created once with the service and returned by every onBind call, so all clients share this
     * binder.
     */
    private final P2PBinderStub binder = new P2PBinderImpl(this);

	@Override
	public IBinder onBind(Intent intent) {
        CdeLog.logInfo("cdeapi", "[CloudService.onBind] intent: " + intent);
		return binder;
	}

	@Override
	public void onCreate() {
        CdeLog.logInfo("cdeapi", "[CloudService.onCreate]");
		super.onCreate();
	}
	
	@Override
	public void onDestroy() {
        CdeLog.logInfo("cdeapi", "[CloudService.onDestroy]");
		super.onDestroy();
	}
	
	@Override
	public void onRebind(Intent intent) {
        CdeLog.logInfo("cdeapi", "[CloudService.onRebind] intent: " + intent);
		super.onRebind(intent);
	}

	@Override
	public void onStart(Intent intent, int startId) {
        CdeLog.logInfo("cdeapi", "[CloudService.onStart] intent: " + intent);
		// The constant START_STICKY is passed to the base method in place of the received startId.
		super.onStart(intent, Service.START_STICKY);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
        CdeLog.logInfo("cdeapi", "[CloudService.onStartCommand] intent: " + intent);
		// START_STICKY asks the system to recreate the service after it is killed, without
		// redelivering the intent.
		return Service.START_STICKY;
	}

	@Override
	public boolean onUnbind(Intent intent) {
        CdeLog.logInfo("cdeapi", "[CloudService.onUnbind] intent: " + intent);
		// Returns the base class result, which decides whether onRebind is called on later binds.
		return super.onUnbind(intent);
	}
}

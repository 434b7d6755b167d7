/*
 * Reacts to connectivity-change broadcasts for a LeService. It refreshes the service's network
 * type and state, then starts the network monitor when connected or stops it when not. Finally it
 * passes the new network type to a registered state listener.
 */
package com.letv.pp.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

class ConnectivityReceiver extends BroadcastReceiver {
	
	final LeService service;
	
	ConnectivityReceiver(LeService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts with any other action, or a null intent, are ignored.
		if (intent != null
				&& intent.getAction().equals(
						ConnectivityManager.CONNECTIVITY_ACTION)) {
			// Type and state are refreshed first so that isNetworkConnected and getNetworkType
			// below see current values.
			service.refreshNetworkType();
			service.refreshNetworkState();
			boolean enabled = service.isNetworkConnected();
			if (enabled) {
				service.ensureNetworkMonitor();
				// networkMonitor is used right after ensureNetworkMonitor with no null check of
				// its own.
				service.networkMonitor.setNetworkAvailable(true);
				service.networkMonitor.start();
			} else if (service.networkMonitor != null) {
				service.networkMonitor.setNetworkAvailable(false);
				service.networkMonitor.stop();
			}
			// The listener is told about the change whether the network came up or went down.
			if (service.stateListener != null) {
				service.stateListener.onNetworkChanged(service.getNetworkType());
			}
		}
	}
}

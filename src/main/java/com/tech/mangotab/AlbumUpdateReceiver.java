/*
 * Receives the album update broadcast the fragment registers for, and starts the wall's pull-down
 * refresh the same way initViews does at setup.
 */
package com.tech.mangotab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AlbumUpdateReceiver extends BroadcastReceiver {
	
	final ChartletFragment fragment;
	
	AlbumUpdateReceiver(ChartletFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.albumWall.doPullRefreshing(true, 100);
	}
}

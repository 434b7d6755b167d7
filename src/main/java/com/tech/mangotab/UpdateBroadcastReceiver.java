/*
 * Starts a pull refresh on the fragment's update broadcast when UPDATEINFO is "UPDATE" and the
 * list view exists, at most once per refreshInterval.
 */
package com.tech.mangotab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UpdateBroadcastReceiver extends BroadcastReceiver{
	final MessageFragment fragment;
	
	 UpdateBroadcastReceiver(MessageFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String msg = intent.getStringExtra("UPDATEINFO");
		if(msg.equals("UPDATE")) {
			if(fragment.refreshView != null) {
				// refresh only if the previous update came longer than the interval ago
				fragment.currentTime = System.currentTimeMillis();
				if((fragment.currentTime - fragment.lastRefreshTime) > fragment.refreshInterval) {
				    fragment.refreshView.doPullRefreshing(true, 200);
				}
				// Stored even when the refresh is skipped. The first broadcast always refreshes,
				// but later broadcasts 30 s and then 50 s apart both skip, because each gap is
				// measured from the previous broadcast.
				fragment.lastRefreshTime = fragment.currentTime;
			}
		}
	}
	
}

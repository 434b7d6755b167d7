/*
 * Watches SD card broadcasts for a LeService. On a mount it measures free space and, if a quarter
 * of it is at least 100 MB, points the cache at the card with that limit. Removal and unmount
 * events only show a message.
 */
package com.letv.pp.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.StatFs;

import com.letv.pp.util.CdeLog;
import com.letv.pp.util.CdeUtils;

class SdCardReceiver extends BroadcastReceiver {
	
	final LeService service;
	
	SdCardReceiver(LeService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			if (intent.getAction().equals(Intent.ACTION_MEDIA_MOUNTED)) {
				// The mount path comes from the broadcast's data URI.
				String sdPath = intent.getData().getPath();
				try {
					StatFs fs = new StatFs(sdPath);
					float sdAvailable = CdeUtils.getAvailableSizeMb(fs);
					// The limit is a quarter of the free megabytes, rounded down: 1000.0 MB free
					// gives 250, while 300.0 MB gives 75.
					int limit = (int) Math.floor(sdAvailable / 4);
					service.showMessage("SD card the remaining space:" + sdAvailable + " M");
					// Below 100 MB the cache is left unchanged; only the free-space message has
					// been shown.
					if (limit >= 100) {
						// With 250 MB on path /sd this sends "cache?dir=/sd&limit=250M".
						service.applyCdeParams("cache" + "?" + "dir=" + sdPath + "&limit="
								+ limit + "M");
						service.showMessage("SD card is enabled" + sdPath + "<->"
								+ limit + "M");
					}
				} catch (Exception e) {
                    // Failures from StatFs or the size query are logged, and the cache is left as
                    // it was.
                    CdeLog.logError("cdeapi", "[SDBroadcastReceive.onReceive] " + e.toString());
				}
			} else if (intent.getAction().equals(Intent.ACTION_MEDIA_REMOVED)
					|| intent.getAction().equals(Intent.ACTION_MEDIA_UNMOUNTED)
					|| intent.getAction().equals(
							Intent.ACTION_MEDIA_BAD_REMOVAL)) {
				// Any of the three removal actions only shows a message; the cache settings are
				// not changed here.
				service.showMessage("SD card has been removed");
			}
		}
	}
}

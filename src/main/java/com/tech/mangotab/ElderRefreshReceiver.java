/*
 * On any received broadcast, whatever its action or extras, reloads the elders list through
 * EldersActivity.loadElders with false.
 */
package com.tech.mangotab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ElderRefreshReceiver extends BroadcastReceiver {
    final EldersActivity activity;

    ElderRefreshReceiver(EldersActivity activity) {
        this.activity = activity;
    }

   @Override
   public void onReceive(Context context, Intent intent) {
        this.activity.loadElders(false);
    }
}

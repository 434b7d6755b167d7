/*
 * Receives the cde_ready broadcast for a CdeHelper, marks the helper's receiver side ready and
 * lets notifyIfReady decide whether the bind is also complete.
 */
package com.letv.pp.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CdeReadyReceiver extends BroadcastReceiver {
    final CdeHelper helper;

    CdeReadyReceiver(CdeHelper helper) {
        this.helper = helper;
    }

    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            try {
                String action = intent.getAction();
                String flag = intent.getStringExtra("cde_flag");
                CdeLog.logInfo("cdeapi", "[CdeReadyBroadcastReceiver.onReceive] broadcast action: " + action + "," +
                        "service flag: " + flag);

                if ("com.letv.pp.action.cde_ready".equals(action)) {
                    // The cde_flag extra must equal this app's package name, so ready broadcasts
                    // carrying another package are ignored.
                    if (this.helper.context.getPackageName().equals(flag)) {
                        this.helper.receiverReady = true;
                        this.helper.notifyIfReady();
                    }
                }
            } catch (Exception e) {
                CdeLog.logError("cdeapi", "" + e.toString());
            }
        }
    }
}

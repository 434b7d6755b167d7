/*
 * Handles messages for MainActivity. Only message code 123 does anything: it clears backPressed.
 * Other codes are ignored.
 */
package com.tech.mangotab;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {

	final MainActivity activity;
	
	MainHandler(MainActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 123) {
            activity.backPressed = false;
        }
    }
}

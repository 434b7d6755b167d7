/*
 * Sends one HTTP GET to "/control/<command>" on the local server at the LeService's port. Any
 * exception is logged and not rethrown.
 */
package com.letv.pp.service;

import com.letv.pp.util.CdeLog;
import com.letv.pp.util.CdeUtils;

class ControlRunnable implements Runnable {
	
	final LeService service;
	
	final String command;

	ControlRunnable(LeService service, String command) {
		this.service = service;
		this.command = command;
	}

	@Override
	public void run() {
		try {
            CdeUtils.doHttpGet("http://127.0.0.1:" + service.getPort() + "/control/" + command);
		} catch (Exception e) {
            CdeLog.logError("cdeapi", "[LeService.applyCdeParams] " + e.toString());
		}
	}
}

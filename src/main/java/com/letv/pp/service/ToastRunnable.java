/*
 * Runnable that shows one message as a long Toast through the service context's application
 * context.
 */
package com.letv.pp.service;

import android.widget.Toast;

class ToastRunnable implements Runnable {
	
	final LeService service;
	
	final String message;
	
	ToastRunnable(LeService service, String message) {
		this.service = service;
		this.message = message;
	}

	@Override
	public void run() {
		// Toast.makeText needs a thread with a Looper, so this has to run on such a thread, such
		// as the main thread.
		Toast.makeText(service.context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
	}
}

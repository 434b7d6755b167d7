/*
 * Back-key handler for the progress dialog built in BaseActivity.showProgress; on back it
 * dismisses the activity's shared dialog and finishes the activity.
 */
package com.tech.mangotab;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 键值监听器.
 * 
 */
class BaseKeyListener implements DialogInterface.OnKeyListener {

	final BaseActivity activity;
	
	BaseKeyListener(BaseActivity act) {
		this.activity = act;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){		
			activity.progressDialog.dismiss();
		 	activity.finish();
		}
		
		// Returning false leaves the key event unconsumed.
		return false;
	}

	
}

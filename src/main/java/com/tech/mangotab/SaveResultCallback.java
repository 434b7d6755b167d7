/*
 * Finishes a save request. On success it hides progress, shows a toast and closes the activity
 * with finishDelayed(300). On error it re-enables the save button, hides progress and toasts the
 * message.
 */
package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;

class SaveResultCallback implements ApiCallback<String> {
	
	final InstallAddressActivity activity;
	
	SaveResultCallback(InstallAddressActivity activity) {
		this.activity = activity;
	}
	
    public void onSaveSuccess(String response) {
    	activity.hideProgress();
    	
    	if (!activity.isFinishing()) {
    		Toast.makeText(activity, "保存成功！", Toast.LENGTH_SHORT).show();
    	} 
    	
    	// The delayed finish is scheduled whether or not the toast was shown.
    	activity.finishDelayed(300);
    }

	@Override
	public void onSuccess(String result) {
		onSaveSuccess(result);
	}

	@Override
	public void onError(String msg) {
		// Re-enabling the button lets the user retry. On success it is left as is, since the
		// screen closes.
		activity.saveButton.setEnabled(true);
		
    	activity.hideProgress();
    	if (!activity.isFinishing()) {
    		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    	} 
	}
}

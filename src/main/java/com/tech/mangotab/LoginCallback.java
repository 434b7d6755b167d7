/*
 * Handles the login result. On success it stores the token and user id in AccountManager,
 * broadcasts the product-brief exit action, shows a toast, opens MainActivity and finishes the
 * login screen. On failure it hides the progress indicator and toasts the message.
 */
package com.tech.mangotab;

import android.content.Intent;

import com.tech.mangotab.elder.AccountInfo;
import com.tech.mangotab.elder.AccountManager;
import com.tech.mangotab.elder.TextCallback;
import com.tech.mangotab.util.CommonUtils;

class LoginCallback implements TextCallback<AccountInfo> {
	
	final LoginActivity activity;
	
	LoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

    public void onLoginSuccess(AccountInfo accountInfo) {
    	activity.hideProgress();

		// The token and user id are stored before MainActivity starts, so the new screen can read
		// them.
		AccountManager.getInstance(activity).setToken(accountInfo.getUc());
		AccountManager.getInstance(activity).setUserId(accountInfo.getUid());
		
		activity.sendBroadcast(new Intent("com.tech.mangotab.EXIT_PRODUCT_BRIEF"));
		CommonUtils.showToast(activity, "登录成功");
		
		Intent intent = new Intent(activity, MainActivity.class);

		activity.startActivity(intent);
		// Finishing removes the login screen from the back stack, so Back from MainActivity does
		// not return here.
		activity.finish();	
    }
    
    @Override
	public void onSuccess(AccountInfo result) {
		onLoginSuccess(result);
    }
    
    @Override
    public void onFailure(String msg) {
    	activity.hideProgress();
    	CommonUtils.showToast(activity, msg);
    }
}

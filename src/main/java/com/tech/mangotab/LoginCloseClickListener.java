/*
 * Closes the login screen on click by finishing LoginActivity.
 */
package com.tech.mangotab;

import android.view.View;

class LoginCloseClickListener implements View.OnClickListener {
	final LoginActivity activity;
	
	LoginCloseClickListener(LoginActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

/*
 * Opens RegisterActivity from the login screen. The login screen is not finished, so Back returns
 * to it.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {
	final LoginActivity activity;
	
	RegisterClickListener(LoginActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, RegisterActivity.class);
        activity.startActivity(i);
    }
}

/*
 * Click handler that does nothing, so a view it is set on takes clicks without any action.
 */
package com.tech.mangotab;

import android.view.View;
import android.view.View.OnClickListener;

class SendElderNoopClickListener implements OnClickListener {
    final SendElderActivity activity;

    
    SendElderNoopClickListener(SendElderActivity sendelderactivity) {
    	this.activity = sendelderactivity;
    }

    @Override
    public void onClick(View view) {
    }
}

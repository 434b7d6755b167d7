/*
 * Opens the privacy screen from registration with a slide-in-from-right, slide-out-to-left
 * transition; overridePendingTransition has to follow startActivity for that animation to apply.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class RegisterPrivacyListener implements OnClickListener {
    final RegisterActivity activity;


    RegisterPrivacyListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, PrivacyActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }
}

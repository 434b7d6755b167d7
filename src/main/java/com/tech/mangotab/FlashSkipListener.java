/*
 * Skips the intro. It stores KEY_SHOW_INTRODUCTION as true, opens ProductBriefActivity and
 * finishes FlashActivity, so on later launches FlashStartRunnable goes straight to goToMain.
 */
package com.tech.mangotab;

import android.view.View;

import com.tech.mangotab.util.PreferenceUtils;

class FlashSkipListener implements View.OnClickListener {
    final FlashActivity activity;

    FlashSkipListener(FlashActivity activity) {
        this.activity = activity;
    }

   @Override
   public void onClick(View v) {
       PreferenceUtils.putBoolean(activity, "KEY_SHOW_INTRODUCTION", true);
       ProductBriefActivity.start(activity);
       activity.finish();
    }
}

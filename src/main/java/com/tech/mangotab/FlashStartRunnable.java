/*
 * Decides what FlashActivity shows next. If KEY_SHOW_INTRODUCTION is false or was never set, it
 * switches to the intro layout and initialises it; otherwise it calls goToMain.
 */
package com.tech.mangotab;

import com.tech.mangotab.util.PreferenceUtils;

class FlashStartRunnable implements Runnable {
    final FlashActivity activity;

    FlashStartRunnable(FlashActivity activity) {
        this.activity = activity;
    }

   @Override
   public void run() {
        boolean showIntro = PreferenceUtils.getBoolean(activity, "KEY_SHOW_INTRODUCTION", false);
        if (!showIntro) {
            activity.setContentView(R.layout.intro_layout);
            activity.initIntro();
        } else {
            activity.goToMain();
        }
    }
}

/*
 * Closes the about screen on click by calling finish on the AboutActivity this listener was built
 * with.
 */
package com.tech.mangotab;

import android.view.View;

class AboutActivityFinishListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutActivityFinishListener(AboutActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

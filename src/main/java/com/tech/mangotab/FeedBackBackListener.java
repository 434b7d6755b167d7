/*
 * Finishes FeedBackActivity when the attached view is clicked, leaving the feedback screen.
 */
package com.tech.mangotab;

import android.view.View;

class FeedBackBackListener implements View.OnClickListener {
    final FeedBackActivity activity;

    FeedBackBackListener(FeedBackActivity activity) {
        this.activity = activity;
    }

   @Override
   public void onClick(View v) {
        this.activity.finish();
    }
}

/*
 * Asks FeedBackActivity to show its feedback type dialog when the attached view is clicked.
 */
package com.tech.mangotab;

import android.view.View;

class FeedBackOpenListener implements View.OnClickListener {
    final FeedBackActivity activity;

    FeedBackOpenListener(FeedBackActivity activity) {
        this.activity = activity;
    }

   @Override
   public void onClick(View v) {
        this.activity.showTypeDialog();
    }
}

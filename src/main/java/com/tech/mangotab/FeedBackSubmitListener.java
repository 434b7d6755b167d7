/*
 * Triggers FeedBackActivity.submit when the attached submit view is clicked.
 */
package com.tech.mangotab;

import android.view.View;

class FeedBackSubmitListener implements View.OnClickListener {
    final FeedBackActivity activity;

    FeedBackSubmitListener(FeedBackActivity activity) {
        this.activity = activity;
    }

   @Override
   public void onClick(View v) {
        this.activity.submit();
    }
}

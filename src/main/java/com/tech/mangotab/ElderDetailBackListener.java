/*
 * Closes ElderDetailActivity by finishing it when the back control is clicked.
 */
package com.tech.mangotab;

import android.view.View;

class ElderDetailBackListener implements View.OnClickListener {
    final ElderDetailActivity activity;

    ElderDetailBackListener(ElderDetailActivity activity) {
        this.activity = activity;
    }

   @Override
   public void onClick(View v) {
       activity.finish();
    }
}

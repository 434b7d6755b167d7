/*
 * Finishes EldersActivity when the attached back view is clicked, leaving the elders screen.
 */
package com.tech.mangotab;

import android.view.View;

class EldersBackListener implements View.OnClickListener {
    final EldersActivity activity;

    EldersBackListener(EldersActivity activity) {
        this.activity = activity;
    }

   @Override
   public void onClick(View v) {
       activity.finish();
    }
}

package com.tech.mangotab;

import android.support.v4.view.bk;

class FlashPageChangeListener implements bk {
    final FlashActivity activity;

    FlashPageChangeListener(FlashActivity activity) {
        this.activity = activity;
    }

   /**
    * All three callbacks are empty, so paging through the intro triggers nothing.
    */
   @Override
   public void a(int position) {
    }

   @Override
   public void a(int position, float offset, int offsetPixels) {
    }

   @Override
   public void b(int state) {
    }
}

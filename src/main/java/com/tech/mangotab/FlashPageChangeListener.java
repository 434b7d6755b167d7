/*
 * Listens for page changes on the intro pager but does nothing for selection, scrolling or
 * scroll-state events.
 */
package com.tech.mangotab;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class FlashPageChangeListener implements OnPageChangeListener {
    final FlashActivity activity;

    FlashPageChangeListener(FlashActivity activity) {
        this.activity = activity;
    }

   @Override
   public void onPageSelected(int position) {
    }

   @Override
   public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

   @Override
   public void onPageScrollStateChanged(int state) {
    }
}

/*
 * Passes each page selection from a ViewPager to AlbumActivity.selectPage with the new page index.
 * Scroll and scroll-state events are ignored.
 */
package com.tech.mangotab;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class AlbumPageChangeListener implements OnPageChangeListener {
    final AlbumActivity activity;

    AlbumPageChangeListener(AlbumActivity activity) {
        this.activity = activity;
    }

   @Override
   public void onPageSelected(int pageIndex) {
       this.activity.selectPage(pageIndex);
    }

   @Override
   public void onPageScrolled(int position, float offset, int offsetPixels) {}

   @Override
   public void onPageScrollStateChanged(int state) {}
}

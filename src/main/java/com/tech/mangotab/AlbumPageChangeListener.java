package com.tech.mangotab;

import android.support.v4.view.bk;

class AlbumPageChangeListener implements bk {
    final AlbumActivity activity;

    AlbumPageChangeListener(AlbumActivity activity) {
        this.activity = activity;
    }

   /**
    * Only this one-int callback acts, passing its index to selectPage. The other two are empty.
    */
   @Override
   public void a(int pageIndex) {
       this.activity.selectPage(pageIndex);
    }

   @Override
   public void a(int position, float offset, int offsetPixels) {}

   @Override
   public void b(int state) {}
}

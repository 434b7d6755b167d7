/*
 * Moves CreateAlbumActivity to the first item and then opens the picture picker, so picking starts
 * from item 0.
 */
package com.tech.mangotab;

import android.view.View;

class SelectFirstAndConfirmListener implements View.OnClickListener {
    final CreateAlbumActivity activity;

    SelectFirstAndConfirmListener(CreateAlbumActivity activity) {
        this.activity = activity;
    }

   @Override
   public void onClick(View v) {
      activity.setCurrentItem(0);
      activity.showPicturePicker();
   }
}

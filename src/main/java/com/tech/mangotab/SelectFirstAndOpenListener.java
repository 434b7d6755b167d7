/*
 * Jumps CreateAlbumActivity to item 0 before showing its description dialog, so the dialog opens
 * with the first item current.
 */
package com.tech.mangotab;

import android.view.View;

class SelectFirstAndOpenListener implements View.OnClickListener {
    final CreateAlbumActivity activity;

    SelectFirstAndOpenListener(CreateAlbumActivity activity) {
        this.activity = activity;
    }

   @Override
   public void onClick(View v) {
       activity.setCurrentItem(0);
       activity.showDescDialog();
    }
}

/*
 * Closes the album screen by finishing AlbumActivity whenever the attached view is clicked.
 */
package com.tech.mangotab;

import android.view.View;

class AlbumBackListener implements View.OnClickListener {
    final AlbumActivity activity;

    AlbumBackListener(AlbumActivity activity) {
        this.activity = activity;
    }

   @Override
   public void onClick(View v) {
       activity.finish();
    }
}

/*
 * Always selects item 0, then opens the picture picker, whichever view the listener is attached
 * to.
 */
package com.tech.mangotab;

import android.view.View;

class CreateAlbumFirstPageListener implements View.OnClickListener {
    final CreateAlbumActivity activity;

    CreateAlbumFirstPageListener(CreateAlbumActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setCurrentItem(0);
        activity.showPicturePicker();
    }
}

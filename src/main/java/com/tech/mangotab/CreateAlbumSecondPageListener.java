/*
 * Always selects item 0, then opens the description dialog, whichever view the listener is
 * attached to.
 */
package com.tech.mangotab;

import android.view.View;

class CreateAlbumSecondPageListener implements View.OnClickListener {
    final CreateAlbumActivity activity;

    CreateAlbumSecondPageListener(CreateAlbumActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.setCurrentItem(0);
        activity.showDescDialog();
    }
}

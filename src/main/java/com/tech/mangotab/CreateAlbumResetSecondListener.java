/*
 * Always selects item 0, then opens the description dialog for it.
 */
package com.tech.mangotab;

import android.view.View;

class CreateAlbumResetSecondListener implements View.OnClickListener {
    final CreateAlbumActivity activity;

    CreateAlbumResetSecondListener(CreateAlbumActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setCurrentItem(0);
        activity.showDescDialog();
    }
}

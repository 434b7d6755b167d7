/*
 * Selects the item at the index given at construction, then opens the description dialog to edit
 * its text.
 */
package com.tech.mangotab;

import android.view.View;

class CreateAlbumSecondPageIndexListener implements View.OnClickListener {
    final CreateAlbumActivity activity;
    private final int index;

    CreateAlbumSecondPageIndexListener(CreateAlbumActivity activity, int index){
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.setCurrentItem(index);
        activity.showDescDialog();
    }
}

/*
 * Clicking fills the date field with the value its own getPlayDate returns.
 */
package com.tech.mangotab;

import android.view.View;

class CreateAlbumDateClickListener implements View.OnClickListener {
    final CreateAlbumActivity activity;

    CreateAlbumDateClickListener(CreateAlbumActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.descTakeDate.setText(activity.descTakeDate.getPlayDate());
    }
}

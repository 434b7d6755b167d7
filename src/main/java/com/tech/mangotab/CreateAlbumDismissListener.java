/*
 * Clicking closes the album description dialog; unlike the save button, it writes nothing to the
 * slot.
 */
package com.tech.mangotab;

import android.view.View;

class CreateAlbumDismissListener implements View.OnClickListener {
    final CreateAlbumActivity activity;

    CreateAlbumDismissListener(CreateAlbumActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.descDialog.dismiss();
    }
}

/*
 * Every click on the view this listener is attached to opens the album activity's delete dialog.
 */
package com.tech.mangotab;

import android.view.View;

class AlbumClickListener implements View.OnClickListener {

    final AlbumActivity activity;

    AlbumClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDeleteDialog();
    }
}

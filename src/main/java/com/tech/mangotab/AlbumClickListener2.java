/*
 * Reloads the host album screen on click by passing the activity's own current album id back to
 * its loadAlbum method.
 */
package com.tech.mangotab;

import android.view.View;

class AlbumClickListener2 implements View.OnClickListener
{
    final AlbumActivity activity;

    AlbumClickListener2(AlbumActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.loadAlbum(activity.albumId);
    }
}

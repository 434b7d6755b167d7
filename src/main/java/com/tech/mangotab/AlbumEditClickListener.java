/*
 * Opens the album editing screen from AlbumActivity on click, passing a caller tag and the
 * activity's current albumId as extras, and stores a preference flag before the screen starts.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.view.View;

import com.tech.mangotab.util.PreferenceUtils;

class AlbumEditClickListener implements android.view.View.OnClickListener {

    AlbumEditClickListener(AlbumActivity albumactivity) {
        activity = albumactivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), CreateAlbumActivity.class);
        intent.putExtra("from", "AlbumActivity");
        intent.putExtra("albumId", activity.albumId);
        // The flag is set to true on every click and is written before startActivity is called.
        PreferenceUtils.putBoolean(activity.getApplicationContext(), "KEY_IS_FIRST_INTO_ALBUMEDIT", true);
        activity.startActivity(intent);
        // Must come after startActivity, since the slide animation applies to the transition that
        // call just began.
        activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);

    }

    final AlbumActivity activity;
}

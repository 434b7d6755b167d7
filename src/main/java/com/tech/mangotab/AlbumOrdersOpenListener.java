/*
 * Opens the album orders screen for the host's current album, passing its id under the "albumId"
 * extra.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.view.View;

class AlbumOrdersOpenListener implements View.OnClickListener
{
    final OrderSubmitSuccessActivity activity;

    AlbumOrdersOpenListener(OrderSubmitSuccessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent orders = new Intent(activity, AlbumOrdersActivity.class);
        orders.putExtra("albumId", activity.albumId);
        activity.startActivity(orders);
        // Runs right after startActivity, so the new screen slides in from the right while this
        // one slides out to the left.
        activity.overridePendingTransition(R.anim.slide_in_from_right,
                R.anim.slide_out_to_left);
    }
}

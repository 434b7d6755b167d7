/*
 * Handles the order submission result for one album. Success records the album as ordered,
 * broadcasts an album update, opens the success screen with the order details and closes this
 * activity a second later. Failure re-enables the submit button and shows the error.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.entity.AlbumItem;
import com.tech.mangotab.entity.Credentials;

class SendElderOrderCallback implements ApiCallback {
    final SendElderActivity activity;


    private final AlbumItem album;

    SendElderOrderCallback(SendElderActivity activity, AlbumItem album) {
        this.activity = activity;
        this.album = album;
    }

    public void onOrderSuccess(Credentials cred) {
        activity.hideProgress();
        SendElderActivity.markAlbumOrdered(activity, album);
        activity.sendBroadcast(new Intent("com.tech.mangotab.UPDATE_ALBUMS"));
        Toast.makeText(activity, cred.note, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(activity, OrderSubmitSuccessActivity.class);
        intent.putExtra("orderId", cred.orderId);
        intent.putExtra("coverUrl", activity.coverUrl);
        intent.putExtra("albumId", activity.albumId);
        intent.putExtra("avalibleTime", activity.validUntil);
        SendElderActivity sendelderactivity = activity;
        // remainingCount is decremented before it is put into the intent, so with 3 remaining the
        // success screen receives 2 and the activity keeps 2.
        sendelderactivity.remainingCount--;
        intent.putExtra("avalibleCount", activity.remainingCount);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        // Finishing is delayed by 1000 ms through a view post, issued after startActivity and the
        // transition call.
        activity.titleBar.postDelayed(new OrderFinishRunnable(this), 1000L);
    }

    @Override
    public void onSuccess(Object obj) {
        onOrderSuccess((Credentials) obj);
    }

    @Override
    public void onError(String errMsg) {
        // Re-enabled so the user can submit again after a failure.
        activity.submitButton.setEnabled(true);
        activity.hideProgress();

        // The toast is skipped when the activity is already finishing.
        if (!activity.isFinishing()) {
            Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
        }
    }
}

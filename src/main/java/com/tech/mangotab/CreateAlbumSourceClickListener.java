/*
 * One listener serves both photo-source buttons by switching on the clicked view's id. The
 * take-photo button starts a camera capture and the pick-photo button opens the gallery. Any other
 * id does nothing.
 */
package com.tech.mangotab;

import android.view.View;

class CreateAlbumSourceClickListener implements View.OnClickListener {
    final CreateAlbumActivity activity;

    CreateAlbumSourceClickListener(CreateAlbumActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.take_photo_btn:
                activity.captureImageFromCamera();
                break;
            case R.id.pick_photo_btn:
                activity.pickImageFromGallery();
                break;
        }
    }
}

/*
 * Click handler that cancels the dialog it was constructed with, so tapping the bound view closes
 * that dialog through Dialog.cancel rather than dismiss.
 */
package com.tech.mangotab;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class AlbumDialogCancelListener implements OnClickListener {
    final AlbumActivity activity;


    private final Dialog dialog;

    AlbumDialogCancelListener(AlbumActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}

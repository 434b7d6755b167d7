/*
 * Confirm button of the delete dialog: requests deletion of the album at the captured position,
 * then cancels the dialog. The result arrives later in AlbumDeleteCallback.
 */
package com.tech.mangotab;

import android.app.Dialog;
import android.view.View;

class DeleteConfirmClickListener implements View.OnClickListener {
	
    private final Dialog dialog;
    private final int position;
	
    final ChartletFragment fragment;
    
    DeleteConfirmClickListener(ChartletFragment fragment, int position, Dialog dialog) {
    	this.fragment = fragment;
    	this.position = position;
    	this.dialog = dialog;
    }
    
    @Override
    public void onClick(View view) {
    	fragment.deleteAlbum(position);
    	// The dialog closes at once, without waiting for the request to finish.
    	dialog.cancel();
    }
}

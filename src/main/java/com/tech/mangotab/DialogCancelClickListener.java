/*
 * Cancel button of the delete dialog. It only cancels the dialog it was given and sends no
 * request.
 */
package com.tech.mangotab;

import android.app.Dialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
	
    private final Dialog dialog;
	final ChartletFragment fragment;
	
	DialogCancelClickListener(ChartletFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}
	
    @Override
    public void onClick(View view) {
    	dialog.cancel();
    }
}

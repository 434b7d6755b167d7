/*
 * Handles the reply to adding an elder from ElderDetailActivity. Success hides the progress bar,
 * shows a fixed toast, adds the member captured at construction to elderManager, sets result code
 * 1 and finishes. Failure re-enables the save button, hides the progress bar and shows the error
 * text.
 */
package com.tech.mangotab;

import android.view.View;
import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.elder.Elder;

class ElderAddCallback implements ApiCallback {
    final ElderDetailActivity activity;

    ElderAddCallback(ElderDetailActivity activity, Elder member) {
        this.activity = activity;
        this.member = member;
    }

	
	private final Elder member;
	
   public void onAddSuccess(String text) {
       activity.progressBar.setVisibility(View.GONE);
       Toast.makeText(this.activity, "\u957f\u8f88\u4fe1\u606f\u6dfb\u52a0\u6210\u529f", Toast.LENGTH_SHORT).show();
       activity.elderManager.addElder(this.member);
       activity.setResult(1);
       activity.finish();
    }

   @Override
   public void onSuccess(Object result) {
       this.onAddSuccess((String)result);
   }

   @Override
   public void onError(String error) {
       activity.saveButton.setEnabled(true);
       activity.progressBar.setVisibility(View.GONE);
       Toast.makeText(this.activity, error, Toast.LENGTH_SHORT).show();
    }
}

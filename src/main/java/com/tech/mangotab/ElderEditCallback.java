/*
 * Handles the reply to editing an elder. Success hides the progress bar, shows a fixed toast, sets
 * result code 2 and finishes ElderDetailActivity. Failure re-enables the save button, hides the
 * progress bar and shows the error message. Unlike adding, no elderManager update is made.
 */
package com.tech.mangotab;

import android.view.View;
import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;

class ElderEditCallback implements ApiCallback {
    final ElderDetailActivity activity;

    ElderEditCallback(ElderDetailActivity activity) {
        this.activity = activity;
    }

   public void onEditSuccess(String text) {
       activity.progressBar.setVisibility(View.GONE);
       Toast.makeText(this.activity, "\u957f\u8f88\u4fe1\u606f\u4fee\u6539\u6210\u529f", Toast.LENGTH_SHORT).show();
       activity.setResult(2);
       activity.finish();
    }

   @Override
   public void onSuccess(Object result) {
       this.onEditSuccess((String)result);
   }

   @Override
   public void onError(String msg) {
       activity.saveButton.setEnabled(true);
       activity.progressBar.setVisibility(View.GONE);
       Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show();
    }
}

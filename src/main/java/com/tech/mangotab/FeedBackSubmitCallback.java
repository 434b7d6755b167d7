/*
 * Handles the reply to submitting feedback. Success shows a fixed toast and finishes
 * FeedBackActivity; an error shows the message and leaves the screen open.
 */
package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;

class FeedBackSubmitCallback implements ApiCallback {
    final FeedBackActivity activity;

    FeedBackSubmitCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

   public void onSubmitSuccess(String text) {
       Toast.makeText(activity.getApplicationContext(), "\u610f\u89c1\u53cd\u9988\u63d0\u4ea4\u6210\u529f\u3002", Toast.LENGTH_SHORT).show();
       activity.finish();
    }

   @Override
   public void onSuccess(Object result) {
       this.onSubmitSuccess((String)result);
   }

   @Override
   public void onError(String msg) {
       Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}

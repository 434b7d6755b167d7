/*
 * Handles the reply to deleting an elder from ElderDetailActivity. Both outcomes hide the progress
 * indicator and show a toast only while the activity is not finishing. Success also sets result
 * code 1 and closes the screen after a 200 ms delay.
 */
package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;

class ElderDeleteCallback implements ApiCallback {
    final ElderDetailActivity activity;

    ElderDeleteCallback(ElderDetailActivity activity) {
        this.activity = activity;
    }

   public void onDeleteSuccess(String text) {
       activity.hideProgress();
       if (!activity.isFinishing()) {
           Toast.makeText(activity.getApplicationContext(), "\u5220\u9664\u4eb2\u4eba\u6210\u529f", Toast.LENGTH_SHORT).show();
       }
       activity.setResult(1);
       activity.finishDelayed((long) 200);
    }

   @Override
   public void onSuccess(Object result) {
       this.onDeleteSuccess((String)result);
   }

   @Override
   public void onError(String msg) {
       activity.hideProgress();
       if (!activity.isFinishing()) {
           Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}

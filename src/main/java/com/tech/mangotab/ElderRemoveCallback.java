/*
 * Handles the reply to removing an elder from the elders list screen. Both outcomes hide the
 * progress indicator. While the activity is not finishing, success removes the entry at the stored
 * position, refreshes the adapter and shows a fixed toast, and failure shows the error message.
 */
package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;

class ElderRemoveCallback implements ApiCallback {
    final EldersActivity activity;

    ElderRemoveCallback(EldersActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

	private final int position;
	
   public void onRemoveSuccess(String text) {
       this.activity.hideProgress();
       if (!this.activity.isFinishing()) {
           // The int argument selects List.remove by index, not by object.
           this.activity.elders.remove(this.position);
           this.activity.adapter.notifyDataSetChanged();
           Toast.makeText(this.activity.getApplicationContext(), "\u5220\u9664\u4eb2\u4eba\u6210\u529f", Toast.LENGTH_SHORT).show();
       }
    }

   @Override
   public void onSuccess(Object result) {
       this.onRemoveSuccess((String)result);
   }

   @Override
   public void onError(String msg) {
       this.activity.hideProgress();
       if (!this.activity.isFinishing()) {
           Toast.makeText(this.activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}

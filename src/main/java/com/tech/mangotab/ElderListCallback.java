/*
 * Applies a loaded elder list to EldersActivity. A silent flag suppresses all progress and error
 * UI. A non-null list replaces the activity's elders, is handed to elderManager, refreshes the
 * adapter and attaches the empty view; a null list leaves everything unchanged.
 */
package com.tech.mangotab;

import android.view.View;
import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;

import java.util.List;

class ElderListCallback implements ApiCallback {
    final EldersActivity activity;

    ElderListCallback(EldersActivity activity, boolean silent) {
        this.activity = activity;
        this.silent = silent;
    }

	private final boolean silent;

   public void onListLoaded(List members) {
       if (!this.silent) {
           this.activity.progressBar.setVisibility(View.GONE);
       }
       if (members != null) {
           this.activity.elders = members;
           this.activity.elderManager.setElders(members);
           this.activity.adapter.notifyDataSetChanged();
           this.activity.listView.setEmptyView(this.activity.emptyView);
       }
    }

   @Override
   public void onSuccess(Object result) {
       this.onListLoaded((List)result);
   }

   @Override
   public void onError(String error) {
       if (!this.silent) {
           this.activity.progressBar.setVisibility(View.GONE);
           Toast.makeText(this.activity, error, Toast.LENGTH_SHORT).show();
           this.activity.emptyView.setText(error);
           this.activity.listView.setEmptyView(this.activity.emptyView);
       }
    }
}

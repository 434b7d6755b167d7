/*
 * Handles a load-more page for the records list. It stops the pull-up spinner, appends the page's
 * items to activity.records and notifies the adapter.
 */
package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.entity.PageResult;

class RecordsLoadCallback implements ApiCallback {

    final ShoppingRecordsActivity activity;

    RecordsLoadCallback(ShoppingRecordsActivity activity) {
        this.activity = activity;
    }

    public void onPageLoaded(PageResult result) {
        activity.pullListView.onPullUpRefreshComplete();
        // A null result or a null item list appends nothing, but the spinner has already been
        // stopped.
        if (result != null && result.items != null) {
            activity.records.addAll(result.items);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(Object data) {
        onPageLoaded((PageResult) data);
    }

    @Override
    public void onError(String message) {
        activity.pullListView.onPullUpRefreshComplete();
        // The next load-more asks for the failed page again.
        activity.page--;
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}

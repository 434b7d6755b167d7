/*
 * Handles the first page after a pull-down refresh. It stops the pull-down spinner, replaces
 * activity.records with the returned items and switches between the empty view and the list.
 */
package com.tech.mangotab;

import android.view.View;
import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.entity.PageResult;

class RecordsRefreshCallback implements ApiCallback {

    final ShoppingRecordsActivity activity;

    RecordsRefreshCallback(ShoppingRecordsActivity activity) {
        this.activity = activity;
    }

    public void onPageRefreshed(PageResult result) {
        activity.pullListView.onPullDownRefreshComplete();
        if (result != null && result.items != null) {
            // The list reference is swapped rather than refilled; the adapter still sees it
            // because it reads activity.records on every call.
            activity.records = result.items;
            if (activity.records.size() == 0) {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.pullListView.setVisibility(View.GONE);
            } else {
                activity.emptyView.setVisibility(View.GONE);
                activity.pullListView.setVisibility(View.VISIBLE);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onSuccess(Object data) {
        onPageRefreshed((PageResult) data);
    }

    @Override
    public void onError(String message) {
        activity.pullListView.onPullDownRefreshComplete();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Applies a batch of temperature items to activity.records. In append mode it stops the pull-up
 * spinner and adds the items; otherwise it stops the pull-down spinner and replaces the contents.
 * The adapter is notified either way.
 */
package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;

import java.util.List;

class TemperaterLoadCallback implements ApiCallback {

    final TemperaterRecordsActivity activity;
    private final boolean append;

    TemperaterLoadCallback(TemperaterRecordsActivity activity, boolean append) {
        this.activity = activity;
        this.append = append;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object data) {
        onItemsLoaded((List) data);
    }

    public void onItemsLoaded(List result) {
        if (append) {
            activity.pullListView.onPullUpRefreshComplete();
            activity.records.addAll(result);
        } else {
            activity.pullListView.onPullDownRefreshComplete();
            activity.records.clear();
            activity.records.addAll(result);
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String message) {
        // Both spinners are stopped because the error path does not record which gesture started
        // the load.
        activity.pullListView.onPullDownRefreshComplete();
        activity.pullListView.onPullUpRefreshComplete();
        // The next load-more asks for the failed six days again.
        if (append) {
            activity.pageIndex--;
        }
        if (!activity.isFinishing()) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}

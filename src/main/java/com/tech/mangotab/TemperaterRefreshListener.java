/*
 * Drives temperature loads from pull-to-refresh, counting back from lastTime. A pull-down sets
 * lastTime to now, loads from that date in replace mode and resets pageIndex to 1. A pull-up
 * appends the next six-day step.
 */
package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.ui.slidelistview.OnRefreshListener;
import com.tech.mangotab.ui.slidelistview.RefreshHandle;
import com.tech.mangotab.util.CommonUtils;

class TemperaterRefreshListener implements OnRefreshListener {

    final TemperaterRecordsActivity activity;

    TemperaterRefreshListener(TemperaterRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshHandle handle) {
        activity.lastTime = System.currentTimeMillis();
        activity.loadTemperatures(CommonUtils.formatDate(activity.lastTime), false);
        activity.pageIndex = 1;
    }

    @Override
    public void onLoadMore(RefreshHandle handle) {
        // Thirty rows is the cap: at or past it the pull-up spinner is stopped and a last-day
        // toast is shown instead of sending a request.
        if (activity.records.size() >= 30) {
            activity.pullListView.onPullUpRefreshComplete();
            Toast.makeText(activity, "已经到最后一天", Toast.LENGTH_SHORT).show();
        } else {
            // For example, with pageIndex 1 the requested date is lastTime minus 518,400,000 ms (6
            // days); pageIndex is bumped after the call, so the next step goes back 12 days.
            String dateParam = CommonUtils.formatDate(activity.lastTime - activity.pageIndex *
                    86400000L * 6L);
            activity.loadTemperatures(dateParam, true);
            TemperaterRecordsActivity target = activity;
            target.pageIndex = target.pageIndex + 1;
        }
    }
}

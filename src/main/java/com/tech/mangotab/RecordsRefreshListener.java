/*
 * Starts record loads from the pull-to-refresh list. A pull-down reloads the first page and resets
 * the page counter to 1, and a pull-up bumps the counter and requests that page with size 20.
 */
package com.tech.mangotab;

import com.tech.mangotab.ui.slidelistview.OnRefreshListener;
import com.tech.mangotab.ui.slidelistview.RefreshHandle;

class RecordsRefreshListener implements OnRefreshListener {

    final ShoppingRecordsActivity activity;

    RecordsRefreshListener(ShoppingRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshHandle handle) {
        activity.loadFirstPage();
        activity.page = 1;
    }

    @Override
    public void onLoadMore(RefreshHandle handle) {
        ShoppingRecordsActivity target = activity;
        ShoppingRecordsActivity pager = activity;
        // For example, after a refresh page is 1, so the next load-more requests page 2;
        // RecordsLoadCallback undoes the bump on error.
        int nextPage = pager.page + 1;
        pager.page = nextPage;
        target.loadRecords(nextPage, 20);
    }
}

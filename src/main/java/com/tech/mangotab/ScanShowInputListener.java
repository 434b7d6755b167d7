/*
 * Returns the scan screen to input mode by showing the scan panel and hiding the result panel; it
 * leaves the entered text and lastCode unchanged.
 */
package com.tech.mangotab;

import android.view.View;
import android.view.View.OnClickListener;

class ScanShowInputListener implements OnClickListener {
    final ScanActiveCodeActivity activity;


    ScanShowInputListener(ScanActiveCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.scanLayout.setVisibility(View.VISIBLE);
        activity.resultLayout.setVisibility(View.GONE);
    }
}

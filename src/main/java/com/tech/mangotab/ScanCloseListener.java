/*
 * Finishes the scan activity on any click of the view it is attached to.
 */
package com.tech.mangotab;

import android.view.View;
import android.view.View.OnClickListener;

class ScanCloseListener implements OnClickListener {
    final ScanActiveCodeActivity activity;


    ScanCloseListener(ScanActiveCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Click handler for the code result screen: the use-now button activates the activity's code,
 * while the rescan button and the title bar's left control both just finish the activity. Other
 * ids are ignored.
 */
package com.tech.mangotab;

import android.view.View;
import android.view.View.OnClickListener;

class ScanActiveCodeRetClickListener implements OnClickListener {
    final ScanActiveCodeRetActivity activity;


    ScanActiveCodeRetClickListener(ScanActiveCodeRetActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.useNowButton:
                activity.activateCode(activity.code);
                break;
            case R.id.reScanButton:
                activity.finish();
                break;
            case R.id.title_left:
                activity.finish();
                break;
        }
    }
}

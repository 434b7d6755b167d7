/*
 * Shared click handler that dispatches on view id: the scan button launches the scanner, and the
 * query button reads the typed code and queries it.
 */
package com.tech.mangotab;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

class ScanActiveCodeClickListener implements OnClickListener {
    final ScanActiveCodeActivity activity;


    ScanActiveCodeClickListener(ScanActiveCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scanButton:
                activity.launchScanner();
                break;
            case R.id.queryButton:
                String editCode = activity.codeInput.getText().toString();
                // lastCode is updated even when the input is empty, so ScanQueryListener will then
                // refuse to activate and ask for a code; only a non-empty code is queried.
                activity.lastCode = editCode;
                if (!TextUtils.isEmpty(activity.lastCode)) {
                    activity.queryCode(activity.lastCode);
                }
                break;
        }
    }
}

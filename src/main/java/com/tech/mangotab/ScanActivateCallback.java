/*
 * Handles the code activation result. Success hides progress, toasts activation success and
 * finishes the activity after 300 ms. An error hides progress and, unless the activity is
 * finishing, swaps the scan panel for the result panel and shows the error text.
 */
package com.tech.mangotab;

import android.view.View;
import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;

class ScanActivateCallback implements ApiCallback {
    final ScanActiveCodeActivity activity;


    ScanActivateCallback(ScanActiveCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        onSuccess((String) obj);
    }

    public void onSuccess(String result) {
        activity.hideProgress();
        Toast.makeText(activity, "激活成功", Toast.LENGTH_SHORT).show();
        activity.finishDelayed(300L);
    }

    @Override
    public void onError(String errMsg) {
        activity.hideProgress();

        // The guard avoids changing the views of an activity that is already being finished.
        if (!activity.isFinishing()) {
            activity.scanLayout.setVisibility(View.GONE);
            activity.resultLayout.setVisibility(View.VISIBLE);
            activity.resultTextView.setText(errMsg);
        }
    }
}

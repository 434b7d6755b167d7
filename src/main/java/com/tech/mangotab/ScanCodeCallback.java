/*
 * Shows the outcome of querying one code. Both success and error hide progress, swap the scan
 * panel for the result panel and print the code with a status line. Only success shows the state
 * image. On error, everything except hiding progress is skipped when the activity is finishing.
 */
package com.tech.mangotab;

import android.view.View;

import com.tech.mangotab.elder.ApiCallback;

class ScanCodeCallback implements ApiCallback {
    final ScanActiveCodeActivity activity;


    /**
     * Captured at query time, so the result panel shows the queried code even if lastCode changes
     * before the reply arrives.
     */
    private final String code;

    ScanCodeCallback(ScanActiveCodeActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onSuccess(Object info) {
        onSuccess((String) info);
    }

    public void onSuccess(String info) {
        activity.hideProgress();
        activity.scanLayout.setVisibility(View.GONE);
        activity.resultLayout.setVisibility(View.VISIBLE);
        activity.codeStateImage.setVisibility(View.VISIBLE);
        activity.codeTextView.setText("活动码：" + code);
        activity.resultTextView.setText("使用状态：" + info);
    }

    @Override
    public void onError(String errMsg) {
        activity.hideProgress();

        if (!activity.isFinishing()) {
            activity.scanLayout.setVisibility(View.GONE);
            activity.resultLayout.setVisibility(View.VISIBLE);
            activity.codeStateImage.setVisibility(View.GONE);
            activity.codeTextView.setText("活动码：" + code);
            activity.resultTextView.setText("使用状态：" + errMsg);
        }
    }
}

/*
 * Activates the last code entered through the query button; when lastCode is null or empty, it
 * only shows a toast asking the user to enter a code.
 */
package com.tech.mangotab;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class ScanQueryListener implements OnClickListener {
    final ScanActiveCodeActivity activity;


    ScanQueryListener(ScanActiveCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(activity.lastCode)) {
            activity.activateCode(activity.lastCode);
        } else {
            Toast.makeText(activity, "请输入活动码", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Applies the unread-notice state to a tab icon. It stores haveUnread in the fragment's
 * notifyFlag, then looks up iv_notify inside the tab view that TabIconManager returns for index 2.
 * With unread notices, the red dot is set after 500 ms through the fragment's handler; otherwise
 * the image background becomes transparent.
 */
package com.tech.mangotab;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.model2.BillInfo;
import com.tech.mangotab.model2.TabIconManager;

class NotifyStateCallback implements ApiCallback {

    final SensorFragment fragment;

    NotifyStateCallback(SensorFragment fragment) {
        this.fragment = fragment;
    }

    public void onNotifyState(BillInfo state) {
        fragment.notifyFlag = state.haveUnread;
        ImageView notifyImage = null;
        TabIconManager mm = TabIconManager.getInstance();
        View tabIcon = mm.getView(2);
        // Either lookup may yield null (no tab view, or no iv_notify child); in that case only
        // notifyFlag changes.
        if (tabIcon != null) {
            notifyImage = (ImageView) tabIcon.findViewById(R.id.iv_notify);
        }
        if (notifyImage != null) {
            if (fragment.notifyFlag) {
                fragment.handler.postDelayed(new NotifyBlinkRunnable(this, notifyImage), 500);
            } else {
                notifyImage.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    public void onSuccess(Object result) {
        onNotifyState((BillInfo) result);
    }

    @Override
    public void onError(String msg) {

    }
}

/*
 * Handles the dashboard reply for SensorFragment. The reply is cast to BannerInfo, then the
 * fragment is switched either to the bound dashboard with the device info cached, or to the
 * unbound view, which then queries orders.
 */
package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.model2.BannerInfo;
import com.tech.mangotab.util.PreferenceHelper;
import com.tech.mangotab.util.PreferenceUtils;

class BindCallback implements ApiCallback {

    final SensorFragment fragment;
    private final boolean showLoading;

    BindCallback(SensorFragment fragment, boolean showLoading) {
        this.fragment = fragment;
        this.showLoading = showLoading;
    }

    public void onHubInfo(BannerInfo info) {
        // The flag matches the one passed to loadHubInfo, so the indicator is dismissed only when
        // that request showed it.
        if (showLoading) fragment.dismissMainLoading();
        fragment.hubInfo = info;
        if (info.enabled) {
            // Successfully bound.
            fragment.showHubInfo(info);
            PreferenceHelper.saveDeviceInfo(fragment.getActivity(), info);
            // showBindingView writes the same flag again; initBindingState reads it on the next
            // start to choose the first view shown.
            PreferenceUtils.putBoolean(fragment.getActivity(), "isBinding", true);
            fragment.showBindingView();
            // The unread-notice state is fetched only once the device is known to be bound.
            fragment.loadNotifyState();
        } else {
            // Not bound. Switch to the unbound page.
            fragment.showUnbindState(true);
            PreferenceUtils.putBoolean(fragment.getActivity(), "isBinding", false);
        }
    }

    @Override
    public void onSuccess(Object result) {
        onHubInfo((BannerInfo) result);
    }

    @Override
    public void onError(String msg) {
        // Errors surface only for requests that showed the loading indicator, and only while the
        // fragment is attached to an activity.
        if (showLoading) {
            fragment.dismissMainLoading();
            if (fragment.getActivity() != null) {
                Toast.makeText(fragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}

/*
 * Caches the account's SIM number as the fragment's recharge number, persists the account details,
 * and shows the number in the charge text.
 */
package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.model2.AccountInfo;
import com.tech.mangotab.util.PreferenceHelper;

class RechargeNumberCallback implements ApiCallback {

    final SensorFragment fragment;

    RechargeNumberCallback(SensorFragment fragment) {
        this.fragment = fragment;
    }

    public void onAccountInfo(AccountInfo acc) {
        PreferenceHelper.saveDeviceDetailInfo(fragment.getActivity(), acc);
        // Once chargeNumber is non-empty, queryChargeNumber stops requesting it for this fragment
        // instance.
        fragment.chargeNumber = acc.simNumber;
        fragment.chargeNumberText.setText("充值号码    " + fragment.chargeNumber);
    }

    @Override
    public void onSuccess(Object result) {
        onAccountInfo((AccountInfo) result);
    }

    @Override
    public void onError(String msg) {
        // Unlike the dashboard and order callbacks, errors here always show a toast.
        Toast.makeText(fragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}

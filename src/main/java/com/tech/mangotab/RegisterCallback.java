/*
 * Receives the registration result for the register activity. On failure it shows the returned
 * message and hides progress; on success it hides progress, shows a success toast and finishes the
 * activity after one second.
 */
package com.tech.mangotab;

import com.tech.mangotab.elder.TextCallback;
import com.tech.mangotab.util.CommonUtils;

class RegisterCallback implements TextCallback {
    final RegisterActivity activity;


    RegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        // The result is cast to String, but onRegistered does not read it.
        onRegistered((String) obj);
    }

    @Override
    public void onFailure(String s) {
        CommonUtils.showToast(activity, s);
        activity.hideProgress();
    }

    public void onRegistered(String s) {
        activity.hideProgress();
        CommonUtils.showToast(activity, "注册成功");
        activity.finishDelayed(1000L);
    }

}

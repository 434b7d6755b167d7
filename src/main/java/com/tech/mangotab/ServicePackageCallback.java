/*
 * Turns the user's service package info into the remaining-uses line on ChartletFragment, storing
 * the count and expiry on the fragment first. An error only toasts the message.
 */
package com.tech.mangotab;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.entity.Metrics;
import com.tech.mangotab.util.CommonUtils;

class ServicePackageCallback implements ApiCallback<Metrics> {
	
	final ChartletFragment fragment;
	
	ServicePackageCallback(ChartletFragment fragment) {
		this.fragment = fragment;
	}
	
	public void onServiceInfoLoaded(Metrics info) {
        // There are three outcomes. Null info gives the no-package text. A positive count with an
        // expiry at or after now gives the dated text: size 2 with an expiry an hour ahead shows 2
        // and the date. A count of zero or less, or an expiry already past, gives the used-up
        // text.
        if (info != null) {
            fragment.remainingCount = info.getSize();
            fragment.expireTime = info.getTimestamp();
            if (fragment.remainingCount > 0) {
            	if (fragment.expireTime >= System.currentTimeMillis()) {
            		fragment.updateRemainingText();
				} else {
					fragment.infoText.setText("您的服务包次数已经全部用完了!");
				}
            } else {
            	fragment.infoText.setText("您的服务包次数已经全部用完了!");
            }
        } else {
        	fragment.infoText.setText("您的账户没有可用服务包，购买后可使用影集寄送服务!");
        }
	}

	@Override
	public void onSuccess(Metrics result) {
		onServiceInfoLoaded(result);
	}

	@Override
	public void onError(String msg) {
		CommonUtils.showToast(fragment.getActivity(), msg);
	}
}

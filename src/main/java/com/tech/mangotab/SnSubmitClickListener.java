/*
 * Requests a verification code for the trimmed SN with the current verifyType. If the SN is empty
 * it instead stops the code button's countdown and shows an error toast.
 */
package com.tech.mangotab;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * SN提交.
 * 
 */
class SnSubmitClickListener implements View.OnClickListener {

	final BindingMangoTabActivity activity;
	
	SnSubmitClickListener(BindingMangoTabActivity act) {
		this.activity = act;
	}
	
	@Override
	public void onClick(View v) {
		final String sn = activity.snCodeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(sn)) {
			activity.verifyCodeButton.stopCountdown();
			
			Toast.makeText(activity, "SN序列号不能为空！",
					Toast.LENGTH_SHORT).show();
		} else {
			activity.sendVerifyCode(sn, activity.verifyType, false);
		}
	}
}

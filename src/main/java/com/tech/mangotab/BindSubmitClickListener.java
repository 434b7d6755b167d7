/*
 * Checks the trimmed SN and verification code fields in that order and shows a toast for the first
 * empty one; otherwise it passes both, with the activity's current voiceMode, to bindWithCode.
 */
package com.tech.mangotab;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * 绑定提交.
 * 
 */
class BindSubmitClickListener implements View.OnClickListener {

	final BindingMangoTabActivity activity;
	
	BindSubmitClickListener(BindingMangoTabActivity act) {
		this.activity = act;
	}
	
	@Override
	public void onClick(View v) {
		// Because of trimming, input made only of spaces counts as empty.
		final String sn = activity.snCodeEdit.getText().toString().trim();
		final String code = activity.verifyCodeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(sn)) {
			Toast.makeText(activity, "SN序列号不能为空！",
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(code)) {
			Toast.makeText(activity, "验证码不能为空！",
					Toast.LENGTH_SHORT).show();
		} else {
			activity.bindWithCode(sn, code, activity.voiceMode);
		}
	}
}

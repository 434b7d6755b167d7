/*
 * Switches the binding screen to SMS verification by swapping the visible view and the tip text.
 */
package com.tech.mangotab;

import android.view.View;

/**
 * 短信验证码模式切换.
 * 
 */
class SmsModeClickListener implements View.OnClickListener {

	final BindingMangoTabActivity activity;
	
	SmsModeClickListener(BindingMangoTabActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View arg0) {
		activity.voiceVerifyView.setVisibility(View.INVISIBLE);
		activity.smsVerifyView.setVisibility(View.VISIBLE);

		// 1 marks SMS mode and 2 marks voice mode; SnSubmitClickListener passes this value when it
		// requests a code.
		activity.verifyType = 1;
		activity.verifyDetailText.setText(R.string.sms_tip);
		activity.verifyCodeButton.setTime(60);
	}
}

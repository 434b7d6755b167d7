/*
 * Switches the binding screen to voice verification by swapping the visible view, setting
 * verifyType to 2 and showing the voice tip.
 */
package com.tech.mangotab;

import android.view.View;

/**
 * 语音验证码模式切换.
 * 
 */
class VoiceModeClickListener implements View.OnClickListener {

	final BindingMangoTabActivity activity;
	
	VoiceModeClickListener(BindingMangoTabActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View arg0) {
		activity.voiceVerifyView.setVisibility(View.VISIBLE);
		activity.smsVerifyView.setVisibility(View.INVISIBLE);

		activity.verifyType = 2;
		activity.verifyDetailText.setText(R.string.voice_tip);
		// Voice mode sets the code button's time to 180, against 60 in SMS mode.
		activity.verifyCodeButton.setTime(180);
	}
}

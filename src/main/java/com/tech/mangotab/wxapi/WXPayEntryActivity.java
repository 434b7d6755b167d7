/*
 * An activity with no UI that turns its launch intent into a broadcast and closes at once.
 */
package com.tech.mangotab.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 微信支付完成后由微信启动，把结果（extra "errCode"，0 为支付成功）以广播发给正在等结果的支付页，
 * 广播带 boolean extra "success"。
 */
public class WXPayEntryActivity extends Activity {

	public static final String ACTION_PAY_RESULT = "com.tech.mangotab.WXPAY_RESULT";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent result = new Intent(ACTION_PAY_RESULT);
		// A missing errCode defaults to -1, so it is reported as a failure.
		result.putExtra("success", getIntent().getIntExtra("errCode", -1) == 0);
		sendBroadcast(result);
		finish();
	}
}

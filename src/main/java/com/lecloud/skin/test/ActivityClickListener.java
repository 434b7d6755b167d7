/*
 * Each click on the view asks the LogCollector instance obtained for the held activity to fetch
 * the log.
 */
package com.lecloud.skin.test;

import android.view.View;

import com.player.sdk.log.LogCollector;

class ActivityClickListener implements View.OnClickListener {
	final MainActivity1 activity;

	ActivityClickListener(MainActivity1 paramMainActivity1) {
		this.activity = paramMainActivity1;
	}

	@Override
	public void onClick(View paramView) {
		LogCollector.getInstance(this.activity).fetchLog();
	}
}

/*
 * Caps an hours field at 24. Text longer than two characters, or a number above 24 such as "25" or
 * "100", is replaced by "24". The replacement runs afterTextChanged again, but "24" no longer
 * matches, so it stops there.
 */
package com.tech.mangotab.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 规则时长输入（小时）：超过一天的 24 小时按 24 小时计。
 */
class InMaxTimeWatcher implements TextWatcher {
	final RuleSettingView view;

	InMaxTimeWatcher(RuleSettingView view) {
		this.view = view;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > 2 || (s.length() > 0 && Integer.parseInt(s.toString()) > 24)) {
			s.replace(0, s.length(), "24");
		}
	}
}

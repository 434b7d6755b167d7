/*
 * Applies the same 24-hour cap to the outing field, inheriting it unchanged.
 */
package com.tech.mangotab.ui;

/**
 * 外出时长输入，规则同 InMaxTimeWatcher。
 */
class OutMaxTimeWatcher extends InMaxTimeWatcher {

	OutMaxTimeWatcher(RuleSettingView view) {
		super(view);
	}
}

/*
 * When a rule type name is chosen, looks up its ItemCount, applies it to ruleSettingView and
 * updates the user layout for that name.
 */
package com.tech.mangotab;

import com.tech.mangotab.ui.ChoiceListener;
import com.tech.mangotab.ui.ItemCount;

class RuleTypeSelectListener implements ChoiceListener {
	final SensorRuleActivity activity;

	RuleTypeSelectListener(SensorRuleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(String name) {
		ItemCount itemCount = activity.getRuleType(name);
		activity.ruleSettingView.setRuleType(itemCount);
		activity.updateUserLayout(name, true);
	}
}

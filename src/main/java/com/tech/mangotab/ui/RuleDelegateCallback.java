/*
 * Forwards each submitted key and value to owner.addTimeItem, which adds a time item to the rule.
 */
package com.tech.mangotab.ui;

class RuleDelegateCallback implements AddressSubmitCallback {
    final RuleSettingView owner;

    RuleDelegateCallback(RuleSettingView owner) {
        this.owner = owner;
    }

	@Override
	public void onAddressSubmit(String key, String value) {
		owner.addTimeItem(key,value);	
	}

}

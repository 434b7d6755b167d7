/*
 * Puts each submitted value on the owner's go-home time button; the key is ignored.
 */
package com.tech.mangotab.ui;

class RuleTextCallback implements AddressSubmitCallback {
    final RuleSettingView owner;

    RuleTextCallback(RuleSettingView owner) {
        this.owner = owner;
    }

	@Override
	public void onAddressSubmit(String key, String value) {
		owner.goHomeTimeButton.setText(value);
	}

}

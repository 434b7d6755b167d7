/*
 * Stores the submitted value as owner.playTime and shows it inside a reminder sentence; the key is
 * ignored.
 */
package com.tech.mangotab.ui;

class ReminderTextCallback implements AddressSubmitCallback {
    final PlayTimeSettingView owner;

    ReminderTextCallback(PlayTimeSettingView owner) {
        this.owner = owner;
    }

	@Override
	public void onAddressSubmit(String key, String value) {
		owner.playTime=value;
		String reminderText="将在"+value+"进行提醒";
		owner.playTimeText.setText(reminderText);
	}

}

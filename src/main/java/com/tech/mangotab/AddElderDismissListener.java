/*
 * Reloads the activity's elder list once the add-elder detail view opened by
 * AddElderClickListener2 calls actionDone.
 */
package com.tech.mangotab;

import com.tech.mangotab.ui.ElderDetailDismissListener;

class AddElderDismissListener implements ElderDetailDismissListener {
	final AddElderClickListener2 listener;

	AddElderDismissListener(AddElderClickListener2 listener) {
		this.listener = listener;
	}

	@Override
	public void actionDone() {
		this.listener.adapter.activity.requestElders();
	}

}

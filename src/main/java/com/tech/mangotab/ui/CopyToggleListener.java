/*
 * Shows or hides the address list on toggle by changing its height: wrap content when open, zero
 * when closed, so the list stays in the layout but takes no space.
 */
package com.tech.mangotab.ui;

import android.widget.LinearLayout;

class CopyToggleListener implements ToggleCallback {

	final AdressCopyToggle toggle;

	CopyToggleListener(AdressCopyToggle toggle) {
		this.toggle = toggle;
	}

	@Override
	public void onToggle(boolean open) {
		if(open) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			toggle.addressList.setLayoutParams(params);
		} else {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 0);
			toggle.addressList.setLayoutParams(params);
		}
	}

}

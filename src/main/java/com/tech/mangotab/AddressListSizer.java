/*
 * Expands or collapses the address list when the toggle fires, by setting the list's height
 * explicitly: either the summed height of every row or zero.
 */
package com.tech.mangotab;

import android.view.View;
import android.widget.LinearLayout;

import com.tech.mangotab.ui.ToggleCallback;

class AddressListSizer implements ToggleCallback {
	final InstallAddressActivity activity;
	
	AddressListSizer(InstallAddressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onToggle(boolean show) {
		if (show) {
			int sumHeight = 0;
			// Each row is inflated fresh and measured without constraints, and a row that throws
			// while measuring counts as 90. For example, three rows measuring 80 each give 240,
			// plus 20, for a height of 260.
			for (int i = 0; i < activity.addresses.size(); i++) {
				View view = activity.addressAdapter.getView(i, null, activity.addressList);
				try {
					view.measure(0, 0);
					sumHeight += view.getMeasuredHeight();
				} catch (NullPointerException e) {
					sumHeight += 90;
				}
			}

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, sumHeight + 20);
			activity.addressList.setLayoutParams(params);
			activity.addressAdapter.notifyDataSetChanged();

		} else {
			// Zero height hides the list while keeping it in the layout.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
			activity.addressList.setLayoutParams(params);
		}
	}
	
}

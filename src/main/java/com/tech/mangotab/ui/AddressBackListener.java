/*
 * Steps the address picker back one level, or closes the popup when nothing has been picked yet.
 */
package com.tech.mangotab.ui;

import android.view.View;

import com.tech.mangotab.region.Region;

class AddressBackListener implements View.OnClickListener{

	final AddressView addressView;

	AddressBackListener(AddressView addressView) {
		this.addressView = addressView;
	}

	@Override
	public void onClick(View view) {
		if(addressView.selectedItems.size() > 0) {
			// The last pick is read before it is removed because its parentId names the level that
			// listed it, so reloading that level shows the same choices again.
			Region selectRegion = (Region) addressView.selectedItems.get(addressView.selectedItems.size() - 1);
			addressView.loadAddresses(selectRegion.parentId);
			addressView.selectedItems.remove(addressView.selectedItems.size() - 1);
			addressView.addressText.setText(addressView.getSelectedAddress());
		} else {
			if(addressView.popupWindow.isShowing()) {
				addressView.popupWindow.dismiss();
			}
		}
	}
}

/*
 * Drills into a tapped region: records it as the next picked level, shows the path so far, and
 * starts loading its child regions.
 */
package com.tech.mangotab.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tech.mangotab.region.Region;

class AddressItemClickListener2 implements AdapterView.OnItemClickListener{

	final AddressView addressView;

	AddressItemClickListener2(AddressView addressView) {
		this.addressView = addressView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Region selectRegion = (Region) addressView.provinces.get(position);
		addressView.selectedItems.add(selectRegion);
		addressView.addressText.setText(addressView.getSelectedAddress());
		// Loading comes last so the new pick is already counted in selectedItems when the result
		// arrives.
		addressView.loadAddresses(selectRegion.id);
	}

}

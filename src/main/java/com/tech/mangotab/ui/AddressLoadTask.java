/*
 * Fetches the child regions of a region id off the UI thread and applies them to the address
 * popup. A non-empty result becomes the next level to pick from. An empty one means the last pick
 * was a leaf, so the choice is finished, its ids are stored and the popup closes.
 */
package com.tech.mangotab.ui;

import android.os.AsyncTask;

import com.tech.mangotab.region.Region;
import com.tech.mangotab.region.RegionManager;

import java.util.List;

class AddressLoadTask extends AsyncTask<Integer, Integer, List<Region>>{

	final AddressView addressView;

	private final RegionManager repository;
	
	AddressLoadTask(AddressView addressView, RegionManager repository) {
		this.addressView = addressView;
		this.repository = repository;
	}
	
	protected List<Region> loadAddresses(Integer... params) {
		List<Region> addressList = repository.getChildRegions(params[0]);
		return addressList;
	}

	protected void onAddressesLoaded(List<Region> addressList) {
		super.onPostExecute(addressList);
		// The list field is replaced in both branches, before the result is checked.
		addressView.provinces = addressList;
		if(addressList.size() > 0) {
			addressView.adapter.notifyDataSetChanged();
			// The back button text changes only once at least one level has been picked.
			if(addressView.selectedItems.size() > 0) {
				addressView.backButton.setText("返回");
			}
		} else {//不再加载
			addressView.setText(addressView.getSelectedAddress());
			// Ids are taken by depth. Three selections set province, city and area; two leave
			// the area at 0. A single selection leaves all three at 0.
			addressView.provinceId = addressView.cityId = addressView.areaId = 0;
			if(addressView.selectedItems.size() >= 2) {
				addressView.provinceId = ((Region) addressView.selectedItems.get(0)).id;
				addressView.cityId = ((Region) addressView.selectedItems.get(1)).id;
				if(addressView.selectedItems.size() > 2) {
					addressView.areaId = ((Region) addressView.selectedItems.get(2)).id;
				}
			}
			if(addressView.popupWindow.isShowing()) {
				addressView.popupWindow.dismiss();
			}
		}
	}

	/**
	 * Runs on a background thread; params[0] is the parent region id whose children are fetched.
	 */
	@Override
	protected List<Region> doInBackground(Integer... params) {
		return loadAddresses(params);
	}

	@Override
	protected void onPostExecute(List<Region> result) {
		onAddressesLoaded(result);
	}
	
}

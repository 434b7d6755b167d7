/*
 * Feeds the address popup's current region list to its ListView, showing one text row per region
 * name.
 */
package com.tech.mangotab.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tech.mangotab.R;
import com.tech.mangotab.region.Region;

class AddressAdapter extends BaseAdapter{

	final AddressView addressView;

	AddressAdapter(AddressView addressView) {
		this.addressView = addressView;
	}

	@Override
	public int getCount() {
		return addressView.provinces.size();
	}

	@Override
	public Object getItem(int index) {
		return addressView.provinces.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View view, ViewGroup viewGroup) {
		AddressViewHolder2 holder;
		// Rows are recycled: a new row is inflated, its TextView is cached in a holder kept in the
		// tag and gets the typeface once; a reused row only gets new text.
		if(view == null) {
			view = addressView.inflater.inflate(R.layout.address_item, null);
			holder = new AddressViewHolder2();
			holder.nameView = (TextView)view.findViewById(R.id.textName);
			holder.nameView.setTypeface(addressView.typeface);
			view.setTag(holder);
		} else {
			holder = (AddressViewHolder2)view.getTag();
		}
		// The list holds Region objects, so this cast fails if anything else is put into it.
		Region region = (Region) addressView.provinces.get(index);
		holder.nameView.setText(region.name);
		return view;
	}

}

/*
 * Binds the activity's addresses list to list rows, one Elder per row, showing its role, a phone
 * number and an address string the activity formats. Rows are recycled through a holder kept in
 * the view tag. The activity must have its addresses list set before this adapter is attached,
 * because getCount reads it on every call.
 */
package com.tech.mangotab;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tech.mangotab.elder.Elder;

class AddressAdapter extends BaseAdapter {

	final InstallAddressActivity activity;
	
	AddressAdapter(InstallAddressActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public int getCount() {
        // Reads the activity's list on each call, so a replaced list shows after the next layout
        // or notify.
        return activity.addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	AddressViewHolder holder;

        // Only a new row is inflated and has its three text views looked up. A recycled row reuses
        // the holder stored in its tag.
        if (convertView == null)
        {
        	holder = new AddressViewHolder(activity);        	
        	
            convertView = View.inflate(activity, R.layout.item_addressinfo, null);

            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.phoneView = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_addressinfo);

            convertView.setTag(holder);
        } 
        else 
        { 
            holder = (AddressViewHolder) convertView.getTag(); 
        }
        
        Elder address = (Elder) getItem(position);
        
        holder.nameView.setText(address.getElderRole());
        
        String mobile = address.getMobile();
        // A null or empty mobile number falls back to the landline, so a record with only tel
        // still shows a number.
        if (TextUtils.isEmpty(mobile)) {
            mobile = address.getTel();
        }
        
        holder.phoneView.setText(mobile);
                
        String addrText = activity.formatAddressText(address);
        holder.addressView.setText(addrText);

        return convertView;
    }
}

/*
 * On a row tap, collapses the dropdown of stored addresses, copies the chosen Elder into the
 * activity's form and shows a short toast.
 */
package com.tech.mangotab;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tech.mangotab.elder.Elder;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
	final InstallAddressActivity activity;
	
	AddressItemClickListener(InstallAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
    	// Resets the toggle and shrinks the list to zero height together, so the toggle state
    	// matches the hidden list.
    	activity.toggleView.updateState(false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        activity.addressList.setLayoutParams(layoutParams);    

    	// The position indexes the activity's addresses list directly, the same list the adapter
    	// draws.
    	Elder address = (Elder) activity.addresses.get(position);
    	activity.fillForm(address);
        Toast.makeText(activity, "信息复制成功", Toast.LENGTH_SHORT).show();
  
	}
	
}

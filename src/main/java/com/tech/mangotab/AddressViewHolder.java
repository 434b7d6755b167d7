/*
 * Holds the three text views of one address row, so AddressAdapter can reuse a row without looking
 * them up again.
 */
package com.tech.mangotab;

import android.widget.TextView;

class AddressViewHolder {

	final InstallAddressActivity activity;
	
	AddressViewHolder(InstallAddressActivity activity) {
		this.activity = activity;
	}
	
    public TextView nameView;

    public TextView phoneView;
    
    public TextView addressView;
    
}

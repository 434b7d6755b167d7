package com.tech.mangotab.util;

import android.content.Context;

public class MangoIdentityManager {

    public static MangoIdentityManager instance = null;
	
	private MangoIdentityManager(Context context) {
		
	}
	
	/**
	 * Later calls ignore their context argument and return the first instance.
	 */
	public static MangoIdentityManager getInstance(Context context) {
		if ( instance == null ) {
			synchronized("MangoIdentityManager") {
				if ( instance == null ) {
					instance = new MangoIdentityManager(context);
				}
			}
		}
		
		return instance;
	}
	
	/**
	 * Returns the input unchanged, null included.
	 */
	public String normalizeId(String phone) {
		return phone;
	}
	
}

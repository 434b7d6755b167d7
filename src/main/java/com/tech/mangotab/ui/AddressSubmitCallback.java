/*
 * Receives the confirmed text: the full composed string and its detail part.
 */
package com.tech.mangotab.ui;

public interface AddressSubmitCallback {

	public void onAddressSubmit(String selectedAddress,String detailAddress);
}

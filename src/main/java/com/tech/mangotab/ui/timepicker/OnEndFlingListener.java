/*
 * Registered on the date wheels; the wheel argument lets one listener tell them apart.
 */
package com.tech.mangotab.ui.timepicker;

public interface OnEndFlingListener {

	public void onEndFling(WheelGallery v);
	
}

package com.tech.mangotab.ui;

/**
 * The touch listeners call this with the touched button's view id.
 */
public interface OnRadioGroupCheckedIdListener {

	/**
	 * <p>
	 * Called when the checked radio button has changed.
	 * </p>
	 * 
	 * @param group
	 *            the group in which the checked radio button has changed
	 * @param checkedId
	 *            the unique identifier of the newly checked radio button
	 */
	public void onCheckedIdChanged(CustomRadioGroup group, int checkedId);
}

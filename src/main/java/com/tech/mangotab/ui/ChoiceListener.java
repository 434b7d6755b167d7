/*
 * Callback that receives the chosen item's value as a string.
 */
package com.tech.mangotab.ui;

public interface ChoiceListener {
	void onItemSelected(String value);
}

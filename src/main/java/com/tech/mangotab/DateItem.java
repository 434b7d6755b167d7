/*
 * One row of the day list: its label text and whether it is currently selected.
 */
package com.tech.mangotab;

class DateItem {
	final SensorRuleDateActivity activity;
	String text;
	boolean selected;

	DateItem(SensorRuleDateActivity activity, String text, boolean selected) {
		this.activity = activity;
		this.text = text;
		this.selected = selected;
	}
}

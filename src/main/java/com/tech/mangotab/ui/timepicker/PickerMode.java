/*
 * Names which wheels the date picker shows; it is passed along with each reported date.
 */
package com.tech.mangotab.ui.timepicker;

public enum PickerMode {
	yearModel,monthModel,dayModel,daymonthModel
}

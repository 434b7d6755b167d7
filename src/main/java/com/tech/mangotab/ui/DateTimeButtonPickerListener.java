/*
 * Stores a date picked for the date button in three forms: the picker mode, a prefixed display
 * text in playDateText, and a playDate padded to a full date, with year 1900 in month mode and
 * 1900-01 in day mode. A mode outside these three leaves the tip, playDateText and playDate
 * unchanged.
 */
package com.tech.mangotab.ui;

import com.tech.mangotab.ui.timepicker.OnDateSelectedListener;
import com.tech.mangotab.ui.timepicker.PickerMode;

class DateTimeButtonPickerListener implements OnDateSelectedListener {
	final DateTimeButton button;
	DateTimeButtonPickerListener(DateTimeButton button) {
		this.button = button;
	}
	@Override
	public void onDateSelected(PickerMode mode, int year, int month, int day) {
		button.datePickerModel = mode;
		String text = button.formatDate(year, month, day);
		String text2 = button.formatDateChinese(year, month, day);
		if(PickerMode.yearModel == mode){
			button.tipView.setText("播放日期：");
			button.playDateText = text2;
			button.playDate = text;
		}else if(PickerMode.monthModel == mode){
			button.tipView.setText("每年：");
			button.playDateText = "每年"+text2;
			button.playDate = "1900-" + text;
		}else if(PickerMode.dayModel == mode){
			button.tipView.setText("每月：");
			button.playDateText = "每月"+text2;
			button.playDate = "1900-01-" + text;
		}
		button.dateTextView.setText(text);
	}
}

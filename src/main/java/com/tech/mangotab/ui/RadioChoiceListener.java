/*
 * Reacts to a new radio choice by storing its id on the choice view, then notifies the choice
 * listener if one is set. The other-text field is shown only for radioOther; for any other choice
 * its text is cleared and it is hidden.
 */
package com.tech.mangotab.ui;

import android.view.View;

import com.tech.mangotab.R;

class RadioChoiceListener implements OnRadioGroupCheckedIdListener {
	final CustomChoiceView choiceView;

	RadioChoiceListener(CustomChoiceView choiceView) {
		this.choiceView = choiceView;
	}

	@Override
	public void onCheckedIdChanged(CustomRadioGroup group, int checkedId) {
		choiceView.checkedId = checkedId;
		if (checkedId == R.id.radioOther) {
			choiceView.otherEdit.setVisibility(View.VISIBLE);
		} else {
			choiceView.otherEdit.setText("");
			choiceView.otherEdit.setVisibility(View.GONE);
		}
		if(choiceView.selectedChangeListener != null) {
			choiceView.selectedChangeListener.onItemSelected(choiceView.getCheckedName());
		}
	}
}

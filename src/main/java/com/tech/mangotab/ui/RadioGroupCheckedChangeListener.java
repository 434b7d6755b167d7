/*
 * Keeps one button checked in the custom group: on any child's checked change, the previous
 * checkedId is unchecked, then the changed button's id goes to setCheckedId. The restoringChecked
 * flag guards that uncheck, so the callback it fires returns at once instead of recursing.
 */
package com.tech.mangotab.ui;

import android.widget.CompoundButton;

class RadioGroupCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final CustomRadioGroup group;

    RadioGroupCheckedChangeListener(CustomRadioGroup group) {
        this.group = group;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (!group.restoringChecked) {
            group.restoringChecked = true;
            if (group.checkedId != -1) {
                group.setCheckedById(group.checkedId, false);
            }
            group.restoringChecked = false;
            group.setCheckedId(buttonView.getId());
        }
    }
}

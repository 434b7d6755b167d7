/*
 * Removes one time item by dropping its view and its timeList entry. It then resyncs the add
 * button's count from the layout's remaining children and refreshes the remaining titles.
 */
package com.tech.mangotab.ui;

import android.view.View;

class RuleItemRemoveListener implements View.OnClickListener {
    final RuleSettingView owner;
    private final String itemKey;
    private final View itemView;

    RuleItemRemoveListener(RuleSettingView owner, View itemView, String itemKey) {
        this.owner = owner;
        this.itemView = itemView;
        this.itemKey = itemKey;
    }

	@Override
	public void onClick(View v) {
		owner.ruleLayout3.removeView(itemView);
		
		owner.timeList.remove(itemKey);
		
		owner.addButton.setTimeItemNum(owner.ruleLayout3.getChildCount());
		owner.refreshTimeItemTitles();
	}

}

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
		// The view is removed before counting children, so the button gets the reduced count;
		// titles are refreshed last.
		owner.rule3Container.removeView(itemView);
		
		owner.timeList.remove(itemKey);
		
		owner.addTimeButton.setTimeItemNum(owner.rule3Container.getChildCount());
		owner.refreshTimeItemTitles();
	}

}

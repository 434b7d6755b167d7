/*
 * Click handler for one entry's remove button. It removes that entry's view from the layout and
 * its key from the list, has the activity renumber the remaining entries, and then lowers the
 * count.
 */
package com.tech.mangotab;

import android.view.View;

class RemoveItemClickListener implements View.OnClickListener {
   final SensorRuleNewActivity activity;

    private final View itemView;

    private final String itemKey;

    RemoveItemClickListener(SensorRuleNewActivity owner, View itemView, String itemKey) {
        this.activity = owner;
        this.itemView = itemView;
        this.itemKey = itemKey;
    }

    @Override
    public void onClick(View v) {
        this.activity.drugListLayout.removeView(this.itemView);
        this.activity.drugList.remove(this.itemKey);
        this.activity.renumberDrugItems();
        // The count is lowered only while it is positive, so this handler never takes it below
        // zero.
        if (this.activity.drugCount > 0) {
            SensorRuleNewActivity sensorRuleNewActivity = this.activity;
            sensorRuleNewActivity.drugCount--;
        }
    }
}

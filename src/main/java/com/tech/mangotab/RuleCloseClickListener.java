/*
 * Click handler that calls submitResult on the rule activity and only then finishes it, so
 * submission happens before the activity closes.
 */
package com.tech.mangotab;

import android.view.View;

class RuleCloseClickListener implements View.OnClickListener {
   final SensorRuleRuleActivity activity;

    RuleCloseClickListener(SensorRuleRuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.submitResult();
        this.activity.finish();
    }
}

/*
 * Callback for loading a sensor rule. On success it hides progress, stores the rule on the
 * activity and has the activity display it. On error it hides progress and shows the message if
 * the screen is still open.
 */
package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.model2.SensorRule;

class RuleLoadCallback implements ApiCallback {
   final SensorRuleNewActivity activity;

    RuleLoadCallback(SensorRuleNewActivity owner) {
        this.activity = owner;
    }

    public void onRuleLoaded(SensorRule sensorRule) {
        this.activity.hideProgress();
        this.activity.sensorRule = sensorRule;
        this.activity.showRule(this.activity.sensorRule);
    }

    @Override
    public void onSuccess(Object data) {
        onRuleLoaded((SensorRule) data);
    }

    @Override
    public void onError(String message) {
        this.activity.hideProgress();
        if (!this.activity.isFinishing()) {
            Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}

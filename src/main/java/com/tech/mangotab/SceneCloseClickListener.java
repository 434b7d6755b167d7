/*
 * Click handler that submits the currently selected scene through the activity and then finishes
 * the scene activity.
 */
package com.tech.mangotab;

import android.view.View;

class SceneCloseClickListener implements View.OnClickListener {
   final SensorRuleSceneActivity activity;

    SceneCloseClickListener(SensorRuleSceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.submitScene();
        this.activity.finish();
    }
}

/*
 * Toggle callback that passes the new on/off state straight to the activity's setSureEnabled, so
 * the sure control follows the toggle.
 */
package com.tech.mangotab;

import com.tech.mangotab.ui.ToggleCallback;

class ShoppingToggleListener implements ToggleCallback {
   final ShoppingMongotabNewActivity activity;

   ShoppingToggleListener(ShoppingMongotabNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean isOn) {
        this.activity.setSureEnabled(isOn);
    }
}

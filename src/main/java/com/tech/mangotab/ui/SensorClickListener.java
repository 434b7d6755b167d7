/*
 * Passes each click on to the owner's notifyListener, and does nothing while no listener is set.
 */
package com.tech.mangotab.ui;

import android.view.View;

class SensorClickListener implements View.OnClickListener {
    final SensorView owner;

    SensorClickListener(SensorView owner) {
        this.owner = owner;
    }

	@Override
	public void onClick(View v) {
		if (owner.notifyListener!=null) {
			owner.notifyListener.onSensorClick(v);
		}
	}

}

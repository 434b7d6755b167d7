/*
 * Receives the clicked view when a sensor view is clicked.
 */
package com.tech.mangotab.ui;

import android.view.View;

public interface SensorClickCallback {
	void onSensorClick(View v);
}

/*
 * Receives the view involved when a view click is reported.
 */
package com.tech.mangotab.ui;

import android.view.View;

public interface ViewClickCallback {
	void onViewClick(View view);
}

/*
 * Runs on the UI thread and makes loadMoreLayout visible again after the delayed hide.
 */
package com.tech.mangotab;

import android.view.View;

class ShowViewRunnable implements Runnable {
	final ShowDelayedRunnable parent;

	ShowViewRunnable(ShowDelayedRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.parent.activity.loadMoreLayout.setVisibility(View.VISIBLE);
	}
}

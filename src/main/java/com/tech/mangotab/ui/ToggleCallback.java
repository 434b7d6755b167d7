/*
 * Receives a toggle's new state: true when open, false when closed.
 */
package com.tech.mangotab.ui;

public interface ToggleCallback {
	
	public void onToggle(boolean open);
}

/*
 * Callback that receives the new integer index after a change.
 */
package com.tech.mangotab.ui;

public interface OnIndexChangedListener {
	public void onIndexChanged(int index);
}

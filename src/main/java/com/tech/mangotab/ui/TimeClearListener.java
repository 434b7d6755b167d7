/*
 * Resets the time button to its initial text, clears the pending and shown time strings, and
 * closes the popup.
 */
package com.tech.mangotab.ui;

import android.view.View;

class TimeClearListener implements View.OnClickListener
{

	final TimeButton button;

	TimeClearListener(TimeButton button)
	{
		this.button = button;
	}

	@Override
	public void onClick(View view)
	{
		button.setText(button.initialText);
		button.timeString = "";
		button.shownTimeString = "";
		button.popupWindow.dismiss();
	}
}

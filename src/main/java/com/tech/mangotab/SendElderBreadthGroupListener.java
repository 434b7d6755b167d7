/*
 * Maps the checked breadth radio button to the activity's breadthType code, "A" for the first and
 * "B" for the second. Any other checked id, including -1 from clearCheck, leaves the value
 * untouched.
 */
package com.tech.mangotab;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

class SendElderBreadthGroupListener implements OnCheckedChangeListener {
	final SendElderActivity activity;

	
	SendElderBreadthGroupListener(SendElderActivity sendelderactivity) {
		this.activity = sendelderactivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup radiogroup, int i) {
		switch (i) {
		case R.id.rb_breadth1: 
			activity.breadthType = "A";
			break;
		case R.id.rb_breadth2: 
			activity.breadthType = "B";
			break;
		}
	}
}

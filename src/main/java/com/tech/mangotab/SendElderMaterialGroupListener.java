/*
 * Maps the checked material radio button to materialType "A", "B" or "C" in button order. Any
 * other checked id, such as -1 after clearing, keeps the previous value.
 */
package com.tech.mangotab;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

class SendElderMaterialGroupListener implements OnCheckedChangeListener {
	final SendElderActivity activity;

	
	SendElderMaterialGroupListener(SendElderActivity sendelderactivity) {
		this.activity = sendelderactivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup radiogroup, int i) {
		switch (i) {
		case R.id.rb_material1:
			activity.materialType = "A";
			break;
		case R.id.rb_material2:
			activity.materialType = "B";
			break;
		case R.id.rb_material3:
			activity.materialType = "C";
			break;
		}
	}
}

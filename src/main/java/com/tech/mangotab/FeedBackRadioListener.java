/*
 * Records which feedback radio button is checked by writing a number from 1 to 5 into
 * FeedBackActivity.functionType. FeedBackTypeDialogListener later copies this value into
 * feedbackType.
 */
package com.tech.mangotab;

import android.widget.RadioGroup;

class FeedBackRadioListener implements RadioGroup.OnCheckedChangeListener {

    final FeedBackActivity activity;

    FeedBackRadioListener(FeedBackActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_feedback_info1:
			activity.functionType = 1;
			break;
		case R.id.rb_feedback_info2:
			activity.functionType = 2;
			break;
		case R.id.rb_feedback_info3:
			activity.functionType = 3;
			break;
        case R.id.rb_feedback_info4:
           activity.functionType = 4;
           break;
        case R.id.rb_feedback_info5:
           activity.functionType = 5;
           break;
		// Unknown ids leave functionType at its previous value.
		default:
			break;
       }
    }
}

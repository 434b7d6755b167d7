/*
 * Confirms the feedback type chosen in the dialog. It copies functionType into feedbackType, shows
 * the matching string resource in functionText and dismisses the dialog.
 */
package com.tech.mangotab;

import android.app.AlertDialog;
import android.view.View;

class FeedBackTypeDialogListener implements View.OnClickListener {
    final FeedBackActivity activity;

    FeedBackTypeDialogListener(FeedBackActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

	private final AlertDialog dialog;
	
	@Override
	public void onClick(View v) {
		activity.feedbackType = activity.functionType;
		switch (activity.feedbackType) {
		case 1:
			activity.functionText.setText(R.string.feedback_info_1);
			break;
		case 2:
			activity.functionText.setText(R.string.feedback_info_2);
			break;
		case 3:
			activity.functionText.setText(R.string.feedback_info_3);
			break;
        case 4:
           activity.functionText.setText(R.string.feedback_info_4);
           break;
        case 5:
           activity.functionText.setText(R.string.feedback_info_5);
           break;
		// Values outside 1 to 5 still overwrite feedbackType but leave functionText as it was.
		default:
			break;
		}
		dialog.dismiss();
    }
}

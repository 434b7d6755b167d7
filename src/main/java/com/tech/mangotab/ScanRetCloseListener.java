/*
 * Finishes the code result activity on any click of the view it is attached to.
 */
package com.tech.mangotab;

import android.view.View;
import android.view.View.OnClickListener;

class ScanRetCloseListener implements OnClickListener {
    final ScanActiveCodeRetActivity activity;

    
    ScanRetCloseListener(ScanActiveCodeRetActivity scanactivecoderetactivity) {
    	this.activity = scanactivecoderetactivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}

/*
 * Finishes the message activity passed at construction whenever the view it is attached to is
 * clicked.
 */
package com.tech.mangotab;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
  final MangoMsgActivity activity;

  FinishClickListener(MangoMsgActivity param) {
    this.activity = param;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.finish();
  }
}

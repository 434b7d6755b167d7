/*
 * On a tap, opens MessageActivityNew with type 111 and no message data, unlike the item click,
 * which sends 112 and a message's fields, and slides it in from the right.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.view.View;

class MsgCreateClickListener implements View.OnClickListener {
  final MangoMsgActivity activity;

  MsgCreateClickListener(MangoMsgActivity param) {
    this.activity = param;
  }
  
  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity, MessageActivityNew.class);
    localIntent.putExtra("type", 111);
    this.activity.startActivity(localIntent);
    this.activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
  }
}

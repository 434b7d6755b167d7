/*
 * Reloads the message list from page 1 when a play-message broadcast matches the fragment's play
 * type: the once action for type 0 and the repeat action for type 1. Any other combination is
 * ignored.
 */
package com.tech.mangotab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PlayMsgChangeReceiver extends BroadcastReceiver {
  final MangoMsgFragment fragment;

  PlayMsgChangeReceiver(MangoMsgFragment param) {
    this.fragment = param;
  }
  
  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    String str = paramIntent.getAction();
    if (( "com.tech.mangotab.ONCE_PLAY_MSG_CHANGE".equals(str) && this.fragment.playType == 0) || ("com.tech.mangotab.REPEAT_PLAY_MSG_CHANGE".equals(str) && this.fragment.playType == 1))
    {
    	this.fragment.page = 1;
    	// Passing true makes the callback replace msgList instead of appending to it.
    	this.fragment.loadMessages(this.fragment.page, 10, true);
    	return;
    }
  }
}

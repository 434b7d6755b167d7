/*
 * Opens MessageActivityNew for a tapped message with type 112. It copies the message's id, weeks,
 * content, repeat cycle, date-time, play count, interval, notify flag and create time into extras,
 * then slides the screen in from the right.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tech.mangotab.model2.MessageInfo;

class MsgItemClickListener implements AdapterView.OnItemClickListener {
  final MangoMsgFragment fragment;

  MsgItemClickListener(MangoMsgFragment msgFragment) {
    this.fragment = msgFragment;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // position is used directly as the msgList index, the same way MsgListAdapter binds rows.
    MessageInfo message = (MessageInfo)this.fragment.msgList.get(position);
    Intent intent = new Intent(this.fragment.getActivity(), MessageActivityNew.class);
    intent.putExtra("type", 112);
    intent.putExtra("id", message.id);
    intent.putExtra("playWeeks", message.playWeeks);
    intent.putExtra("playContent", message.playContent);
    intent.putExtra("repeat", message.repeatCycle);
    intent.putExtra("playDateTime", message.playDateTime);
    intent.putExtra("playTimes", message.playTimes);
    // The key is spelled playInveral, so the receiving activity must read that exact key.
    intent.putExtra("playInveral", message.playInterval);
    intent.putExtra("notifyUser", message.notifyToUser);
    intent.putExtra("createTime", message.createTime);
    this.fragment.getActivity().startActivity(intent);
    this.fragment.getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
  }
}

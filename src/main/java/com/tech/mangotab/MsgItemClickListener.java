package com.tech.mangotab;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tech.mangotab.model2.MessageInfo;

class MsgItemClickListener implements AdapterView.OnItemClickListener {
  final MangoMsgFragment fragment;

  MsgItemClickListener(MangoMsgFragment param) {
    this.fragment = param;
  }
  
  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    MessageInfo localMessageInfo = (MessageInfo)this.fragment.msgList.get(paramInt);
    // Type 112 carries every field of the message as extras. The keys, including "playInveral",
    // must match what MessageActivityNew reads.
    Intent localIntent = new Intent(this.fragment.getActivity(), MessageActivityNew.class);
    localIntent.putExtra("type", 112);
    localIntent.putExtra("id", localMessageInfo.id);
    localIntent.putExtra("playWeeks", localMessageInfo.playWeeks);
    localIntent.putExtra("playContent", localMessageInfo.playContent);
    localIntent.putExtra("repeat", localMessageInfo.repeatCycle);
    localIntent.putExtra("playDateTime", localMessageInfo.playDateTime);
    localIntent.putExtra("playTimes", localMessageInfo.playTimes);
    localIntent.putExtra("playInveral", localMessageInfo.playInterval);
    localIntent.putExtra("notifyUser", localMessageInfo.notifyToUser);
    localIntent.putExtra("createTime", localMessageInfo.createTime);
    this.fragment.getActivity().startActivity(localIntent);
    this.fragment.getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
  }
}

package com.tech.mangotab;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tech.mangotab.model2.MessageInfo;
import com.tech.mangotab.ui.PlayTimeSettingView;
import com.tech.mangotab.util.CommonUtils;

/**
 * Adapter over the fragment's msgList. Rows are recycled through an MsgViewHolder stored in the
 * view tag.
 */
class MsgListAdapter
  extends BaseAdapter
{
  final MangoMsgFragment fragment;

  MsgListAdapter (MangoMsgFragment param){
    this.fragment = param;
  }
  
  @Override
  public int getCount()
  {
    return this.fragment.msgList.size();
  }
  
  @Override
  public Object getItem(int paramInt)
  {
    return this.fragment.msgList.get(paramInt);
  }
  
  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    MsgViewHolder localMsgViewHolder;
    // View lookups and typefaces happen once per inflated row; recycled rows take the holder from
    // the tag.
    if (paramView == null)
    {
      localMsgViewHolder = new MsgViewHolder(this.fragment);
      paramView = fragment.inflater.inflate(R.layout.heart_msg_item, null);
      localMsgViewHolder.playTimeLabel = ((TextView)paramView.findViewById(R.id.playTimeLabel));
      localMsgViewHolder.playTimeText = ((TextView)paramView.findViewById(R.id.playTimeText));
      localMsgViewHolder.stateButton = ((RadioButton)paramView.findViewById(R.id.playStateButton));
      localMsgViewHolder.contentLabel = ((TextView)paramView.findViewById(R.id.playCotentLabel));
      localMsgViewHolder.contentText = ((TextView)paramView.findViewById(R.id.playContentText));
      localMsgViewHolder.submitTimeText = ((TextView)paramView.findViewById(R.id.subTimeText));
      localMsgViewHolder.lastTimeText = ((TextView)paramView.findViewById(R.id.lastTimeText));
      localMsgViewHolder.statusIcon = ((ImageView)paramView.findViewById(R.id.tv_palystatu));
      localMsgViewHolder.playTimeLabel.setTypeface(MangoMsgFragment.typeface);
      localMsgViewHolder.playTimeText.setTypeface(MangoMsgFragment.typeface);
      localMsgViewHolder.stateButton.setTypeface(MangoMsgFragment.typeface);
      localMsgViewHolder.contentLabel.setTypeface(MangoMsgFragment.typeface);
      localMsgViewHolder.contentText.setTypeface(MangoMsgFragment.typeface);
      localMsgViewHolder.submitTimeText.setTypeface(MangoMsgFragment.typeface);
      localMsgViewHolder.lastTimeText.setTypeface(MangoMsgFragment.typeface);
      paramView.setTag(localMsgViewHolder);
    }
    else
    {
      localMsgViewHolder = (MsgViewHolder)paramView.getTag();
    }
    MessageInfo localMessageInfo = (MessageInfo)this.fragment.msgList.get(paramInt);
    localMsgViewHolder.playTimeText.setText(PlayTimeSettingView.describePlayTime(localMessageInfo));
    localMsgViewHolder.contentText.setText(localMessageInfo.playContent);
    localMsgViewHolder.submitTimeText.setText("提交时间：" + CommonUtils.formatDateTimeSeconds(localMessageInfo.createTime));
    String str = localMessageInfo.playedDateTime;
    // The literal text "null" counts as empty and clears the label, the same as an empty value.
    if ((TextUtils.isEmpty(str)) || (str.equals("null"))) {
      localMsgViewHolder.lastTimeText.setText("");
    } else {
     // playedDateTime is in seconds and is scaled to milliseconds here, so 90 becomes 90000.
     // createTime is passed unscaled.
     long time =Long.parseLong(str);
      localMsgViewHolder.lastTimeText.setText("最近播放时间：" + CommonUtils.formatDateTimeSeconds(time* 1000L));
    }
    // Both branches set the icon and the button so a recycled row never keeps another message's
    // state. Only the literal "null" selects msg_no_broad and unchecks the button.
    if ("null".equals(localMessageInfo.playedDateTime))
    {
      localMsgViewHolder.statusIcon.setBackgroundResource(R.drawable.msg_no_broad);
      localMsgViewHolder.stateButton.setChecked(false);
    }
    else
    {
      localMsgViewHolder.statusIcon.setBackgroundResource(R.drawable.msg_broad);
      localMsgViewHolder.stateButton.setChecked(true);
    }
    return paramView;
  }
}

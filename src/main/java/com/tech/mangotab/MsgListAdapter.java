/*
 * Binds each message in the fragment's msgList to a heart_msg_item row. It reads the list on every
 * call, so the load callback's notifyDataSetChanged is enough to redraw. Rows are recycled through
 * a MsgViewHolder kept as the view's tag, so findViewById and the typeface setup run once per
 * inflated view. Each bind fills in the play-time description, the content, the submit time and
 * the last-played time. It then sets the status icon and the state button according to whether
 * playedDateTime is the literal string "null".
 */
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

class MsgListAdapter
  extends BaseAdapter
{
  final MangoMsgFragment fragment;

  MsgListAdapter (MangoMsgFragment msgFragment){
    this.fragment = msgFragment;
  }
  
  @Override
  public int getCount()
  {
    return this.fragment.msgList.size();
  }
  
  @Override
  public Object getItem(int position)
  {
    return this.fragment.msgList.get(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    MsgViewHolder holder;
    // A holder is created only for a newly inflated view, and the tag links the two for later
    // reuse.
    if (convertView == null)
    {
      holder = new MsgViewHolder(this.fragment);
      convertView = fragment.inflater.inflate(R.layout.heart_msg_item, null);
      holder.playTimeLabel = ((TextView)convertView.findViewById(R.id.playTimeLabel));
      holder.playTimeText = ((TextView)convertView.findViewById(R.id.playTimeText));
      holder.stateButton = ((RadioButton)convertView.findViewById(R.id.playStateButton));
      holder.contentLabel = ((TextView)convertView.findViewById(R.id.playCotentLabel));
      holder.contentText = ((TextView)convertView.findViewById(R.id.playContentText));
      holder.submitTimeText = ((TextView)convertView.findViewById(R.id.subTimeText));
      holder.lastTimeText = ((TextView)convertView.findViewById(R.id.lastTimeText));
      holder.statusIcon = ((ImageView)convertView.findViewById(R.id.tv_palystatu));
      // All seven text views get the same typeface; statusIcon is an ImageView and gets none.
      holder.playTimeLabel.setTypeface(MangoMsgFragment.typeface);
      holder.playTimeText.setTypeface(MangoMsgFragment.typeface);
      holder.stateButton.setTypeface(MangoMsgFragment.typeface);
      holder.contentLabel.setTypeface(MangoMsgFragment.typeface);
      holder.contentText.setTypeface(MangoMsgFragment.typeface);
      holder.submitTimeText.setTypeface(MangoMsgFragment.typeface);
      holder.lastTimeText.setTypeface(MangoMsgFragment.typeface);
      convertView.setTag(holder);
    }
    else
    {
      // The tag is set only on views inflated above, so every recycled view given to this adapter
      // carries a MsgViewHolder.
      holder = (MsgViewHolder)convertView.getTag();
    }
    MessageInfo message = (MessageInfo)this.fragment.msgList.get(position);
    holder.playTimeText.setText(PlayTimeSettingView.describePlayTime(message));
    holder.contentText.setText(message.playContent);
    holder.submitTimeText.setText("提交时间：" + CommonUtils.formatDateTimeSeconds(message.createTime));
    String playedTime = message.playedDateTime;
    // An empty value, a null value or the literal "null" clears the text, so a recycled row never
    // shows the previous message's time.
    if ((TextUtils.isEmpty(playedTime)) || (playedTime.equals("null"))) {
      holder.lastTimeText.setText("");
    } else {
     // playedDateTime is in seconds and is scaled to milliseconds here, so 90 becomes 90000.
     // createTime is passed unscaled.
     long time =Long.parseLong(playedTime);
      // A value that is not numeric and is not one of the cases handled above makes Long.parseLong
      // throw NumberFormatException, which stops the bind.
      holder.lastTimeText.setText("最近播放时间：" + CommonUtils.formatDateTimeSeconds(time* 1000L));
    }
    // Only the literal "null" counts as not played here. A null or empty playedDateTime takes the
    // else branch and shows the played icon with the button checked.
    if ("null".equals(message.playedDateTime))
    {
      holder.statusIcon.setBackgroundResource(R.drawable.msg_no_broad);
      holder.stateButton.setChecked(false);
    }
    else
    {
      holder.statusIcon.setBackgroundResource(R.drawable.msg_broad);
      holder.stateButton.setChecked(true);
    }
    return convertView;
  }
}

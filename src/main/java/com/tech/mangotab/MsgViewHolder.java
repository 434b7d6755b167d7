/*
 * Holds the views of one message row so MsgListAdapter looks them up once per inflated view; the
 * fragment passed to the constructor is not stored.
 */
package com.tech.mangotab;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

class MsgViewHolder{

    MsgViewHolder(MangoMsgFragment param){

    }
    
    TextView playTimeLabel;
    TextView playTimeText;
    RadioButton stateButton;
    TextView contentLabel;
    TextView contentText;
    TextView submitTimeText;
    TextView lastTimeText;
    ImageView statusIcon;
}

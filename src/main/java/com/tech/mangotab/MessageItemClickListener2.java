/*
 * Opens the action layout of the tapped row and closes the one opened before, keeping
 * selectedPosition and selectedHolder in MessageFragment in step.
 */
package com.tech.mangotab;

import android.view.View;
import android.widget.AdapterView;

class MessageItemClickListener2 implements AdapterView.OnItemClickListener {
	final MessageFragment fragment;
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// show the actions of the tapped item and hide those of the previous one
		if(fragment.selectedPosition != position) {
  	        fragment.selectedPosition = position;
  	      if(fragment.selectedHolder!=null
  	           ) {
  	         fragment.selectedHolder.actionLayout
  	          .setVisibility(View.GONE);
  	       }
          // The holder comes from the row view's tag, which MessageAdapter sets.
          MessageViewHolder selectedHolder = 
        		  (MessageViewHolder) view.getTag();
  	      selectedHolder.actionLayout
  	         .setVisibility(View.VISIBLE);
  	     fragment.selectedHolder = selectedHolder;
   	}
	}
	
	MessageItemClickListener2(MessageFragment fragment) {
		super();
		this.fragment = fragment;
	}
}

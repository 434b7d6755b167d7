/*
 * Selects an elder in SendElderActivity when a row other than the last is tapped. The row position
 * goes into spareCount, the form is filled from that Elder, and the row is highlighted.
 */
package com.tech.mangotab;

import android.view.View;

import com.tech.mangotab.elder.Elder;

class ElderItemClickListener3 implements View.OnClickListener {
	final ElderListAdapter3 adapter;
	private final int position;
	private final View itemView;

	ElderItemClickListener3(ElderListAdapter3 adapter, int position, View itemView) {
		this.adapter = adapter;
		this.position = position;
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.spareCount = position;
		adapter.activity.fillElderForm((Elder) adapter.getItem(adapter.activity.spareCount));
		// spareView holds the highlighted row. The previous row is reset to grey before the tapped
		// row turns red, which clears the old highlight.
		if(adapter.activity.spareView!=null){
			adapter.activity.spareView.setBackgroundDrawable(adapter.activity.getResources().getDrawable(R.drawable.gridradio_button_grey_shape));
			adapter.activity.spareView = itemView;
			adapter.activity.spareView.setBackgroundDrawable(adapter.activity.getResources().getDrawable(R.drawable.gridradio_button_red_shape));
		}else{
			adapter.activity.spareView = itemView;
			adapter.activity.spareView.setBackgroundDrawable(adapter.activity.getResources().getDrawable(R.drawable.gridradio_button_red_shape));
		}

	}
}

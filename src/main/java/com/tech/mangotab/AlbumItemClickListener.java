/*
 * Captures one item position when built and, on click, asks AlbumActivity to select that page, so
 * each item needs its own listener.
 */
package com.tech.mangotab;

import android.view.View;

class AlbumItemClickListener implements View.OnClickListener {
	private final int position;
	final AlbumActivity albumActivity;
	
	AlbumItemClickListener(AlbumActivity albumActivity, int position) {
		this.albumActivity = albumActivity;
		this.position = position;
	}
	
    @Override
    public void onClick(View view) {
    	albumActivity.selectPage(position);
    }
}

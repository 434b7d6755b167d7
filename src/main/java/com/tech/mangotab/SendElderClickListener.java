/*
 * Starts SendElderActivity for one album, passing its cover URL and id along with the fragment's
 * expireTime and remainingCount under the avalibleTime and avalibleCount keys, then slides it in
 * from the right.
 */
package com.tech.mangotab;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.tech.mangotab.model.Album;

/**
 * 立即寄送
 */
class SendElderClickListener implements OnClickListener {
  SendElderClickListener(AlbumWallAdapter adapter, Album album) {
      this.adapter = adapter;
      this.album = album;
  }
  
  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(this.adapter.context, SendElderActivity.class);
    intent.putExtra("coverUrl", this.album.getCoverFileName());
    intent.putExtra("albumId", this.album.getAlbumId());
    // The fragment's values are read at click time rather than at bind time, so they include any
    // updates made after the row was drawn.
    intent.putExtra("avalibleTime", this.adapter.fragment.expireTime);
    intent.putExtra("avalibleCount", this.adapter.fragment.remainingCount);
    // The context is cast to Activity just below, so it must be an Activity.
    this.adapter.context.startActivity(intent);
    ((Activity)this.adapter.context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
  }
  
  final AlbumWallAdapter adapter;
  private final Album album;
}

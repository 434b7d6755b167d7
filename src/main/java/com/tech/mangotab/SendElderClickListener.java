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
  SendElderClickListener(AlbumWallAdapter param, Album arg2) {
      this.fragment = param;
      this.album = arg2;
  }
  
  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.fragment.context, SendElderActivity.class);
    localIntent.putExtra("coverUrl", this.album.getCoverFileName());
    localIntent.putExtra("albumId", this.album.getAlbumId());
    // Expiry time and remaining count come from the fragment rather than the album, so every album
    // sends the same pair of values.
    localIntent.putExtra("avalibleTime", this.fragment.fragment.expireTime);
    localIntent.putExtra("avalibleCount", this.fragment.fragment.remainingCount);
    this.fragment.context.startActivity(localIntent);
    ((Activity)this.fragment.context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
  }
  
  final AlbumWallAdapter fragment;
  private final Album album;
}

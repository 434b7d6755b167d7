/*
 * Opens AlbumActivity when an album cover is tapped, passing the album's photo URL list, delivery
 * count and id, and whether it may still be modified.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.tech.mangotab.model.Album;

class AlbumItemClickListener2 implements OnClickListener {
  /**
   * modifiable is computed by AlbumWallAdapter when it binds the row, from the album's age in
   * days. It is fixed for the life of this listener.
   */
  AlbumItemClickListener2(AlbumWallAdapter adapter, Album album, boolean modifiable) {
	  this.adapter = adapter;
	  this.modifiable = modifiable;
	  this.album = album;
  }
  
  @Override
  public void onClick(View paramView)
  {
    Intent intent = new Intent(this.adapter.context, AlbumActivity.class);
    intent.putStringArrayListExtra("data", this.album.getPhotoUrls());
    intent.putExtra("DeliverCount", this.album.getDeliverCnt());
    intent.putExtra("albumId", this.album.getAlbumId());
    intent.putExtra("isModifyEnable", this.modifiable);
    this.adapter.fragment.startActivity(intent);
  }
  
  final AlbumWallAdapter adapter;
  private final boolean modifiable;
  private final Album album;
}

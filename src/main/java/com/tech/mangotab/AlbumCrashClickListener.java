/*
 * Handles a tap on an album's delete icon by taking the fragment from the adapter and asking it to
 * show its delete dialog for that album's id.
 */
package com.tech.mangotab;

import android.view.View;
import android.view.View.OnClickListener;

import com.tech.mangotab.model.Album;

/**
 * 上面画册的关闭
 */
class AlbumCrashClickListener implements OnClickListener {
  AlbumCrashClickListener(AlbumWallAdapter adapter, Album album) {
      this.adapter = adapter;
      this.album = album;
  }
  
  @Override
  public void onClick(View view) {
    ChartletFragment  fragment = this.adapter.fragment;
    int albumId = this.album.getAlbumId();
    fragment.showDeleteDialog(albumId);
  }
  
  final AlbumWallAdapter adapter;
  private final Album album;
}

/*
 * Opens AlbumOrdersActivity with the album's id and cover when the menu button is tapped, sliding
 * it in from the right, but only for albums whose sequence is above zero; otherwise it shows a
 * toast.
 */
package com.tech.mangotab;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.tech.mangotab.model.Album;
import com.tech.mangotab.util.CommonUtils;

/**
 * 查看菜单
 */
class AlbumMenuClickListener implements OnClickListener {
  AlbumMenuClickListener(AlbumWallAdapter adapter, Album album) {
      this.adapter = adapter;
      this.album = album;
  }
  
  @Override
  public void onClick(View view) {
    // The adapter makes this button INVISIBLE unless sequence is above zero, so this test repeats
    // that rule at click time.
    if (this.album.getSequence() > 0) {
        Intent intent = new Intent(this.adapter.context, AlbumOrdersActivity.class);
        intent.putExtra("albumId", this.album.getAlbumId());
        intent.putExtra("coverUrl", this.album.getCoverFileName());
        // The context is cast to Activity for the transition just below, so it must be an Activity
        // or a ClassCastException is thrown.
        this.adapter.context.startActivity(intent);
        ((Activity)this.adapter.context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    } else {
      CommonUtils.showToast(this.adapter.context, "订单记录为空");
    }
  }
  
  final AlbumWallAdapter adapter;
  private final Album album;
}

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
  AlbumMenuClickListener(AlbumWallAdapter param, Album arg2) {
      this.fragment = param;
      this.album = arg2;
  }
  
  @Override
  public void onClick(View paramView) {
    // Only albums with sequence > 0 open their order list; the others get a toast saying the order
    // record is empty. The transition cast requires the adapter's context to be an Activity.
    if (this.album.getSequence() > 0) {
        Intent localIntent = new Intent(this.fragment.context, AlbumOrdersActivity.class);
        localIntent.putExtra("albumId", this.album.getAlbumId());
        localIntent.putExtra("coverUrl", this.album.getCoverFileName());
        this.fragment.context.startActivity(localIntent);
        ((Activity)this.fragment.context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    } else {
      CommonUtils.showToast(this.fragment.context, "订单记录为空");
    }
  }
  
  final AlbumWallAdapter fragment;
  private final Album album;
}

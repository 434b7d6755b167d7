/*
 * Opens the description dialog for one grid cell, first setting CreateAlbumActivity's current item
 * to that cell's position.
 */
package com.tech.mangotab.ui;

import android.view.View;

class DescClickListener
  implements View.OnClickListener
{
  final AlbumGridAdapter adapter;
  private final int position;

  DescClickListener(AlbumGridAdapter paramAlbumGridAd, int paramInt)
  {
    this.adapter = paramAlbumGridAd;
    this.position = paramInt;
  }

  @Override
  public void onClick(View paramView)
  {
    this.adapter.activity.setCurrentItem(this.position);
    this.adapter.activity.showDescDialog();
  }
}

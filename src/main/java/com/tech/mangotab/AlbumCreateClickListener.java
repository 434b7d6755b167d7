/*
 * On each tap, recolors the fragment's add button, stores true under the first-into-album-edit
 * preference key, and then starts CreateAlbumActivity with a "from" extra naming the chartlet
 * fragment.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.tech.mangotab.util.PreferenceUtils;

class AlbumCreateClickListener implements OnClickListener {
  final ChartletFragment fragment;

  AlbumCreateClickListener(ChartletFragment chartletFragment) {
    this.fragment = chartletFragment;
  }
  
  @Override
  public void onClick(View view)
  {
    // setTextColor takes this int as a packed color value, not as a resource id.
    this.fragment.addButton.setTextColor(-508102);
    Intent intent = new Intent(this.fragment.getActivity(), CreateAlbumActivity.class);
    intent.putExtra("from", "MangoChartletFragment");
    PreferenceUtils.putBoolean(this.fragment.getActivity(), "KEY_IS_FIRST_INTO_ALBUMEDIT", true);
    this.fragment.getActivity().startActivity(intent);
  }
}

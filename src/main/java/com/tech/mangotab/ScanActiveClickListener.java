/*
 * Holds the chartlet fragment, and on each click starts the screen from getActivity(), which
 * returns null if the fragment is not attached.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens the active-code scanning screen from getActivity(), sliding it in from the right.
 */
class ScanActiveClickListener implements OnClickListener {
  final ChartletFragment fragment;

  ScanActiveClickListener(ChartletFragment param) {
    this.fragment = param;
  }
  
  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.fragment.getActivity(), ScanActiveCodeActivity.class);
    this.fragment.getActivity().startActivity(localIntent);
    // overridePendingTransition must be called right after startActivity to apply to this launch.
    this.fragment.getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
  }
}

/*
 * On click, reports this listener's fixed tab index to the TabStripView's onTabItemClickListener;
 * it does nothing if no listener is set.
 */
package com.tech.mangotab.ui;

import android.view.View;

class IndexClickListener
  implements View.OnClickListener
{
  final TabStripView host;
  private int index = -1;

  public IndexClickListener(TabStripView paramHost, int paramInt)
  {
    this.host = paramHost;
    this.index = paramInt;
  }

  @Override
  public void onClick(View paramView)
  {
    if (this.host.onTabItemClickListener != null)
      this.host.onTabItemClickListener.onIndexChanged(this.index);
  }
}

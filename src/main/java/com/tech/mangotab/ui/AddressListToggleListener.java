/*
 * Resizes the address list when its toggle flips: on, the list gets the summed height of its rows
 * plus 20 px; off, it gets zero height.
 */
package com.tech.mangotab.ui;

import android.view.View;
import android.widget.LinearLayout;

class AddressListToggleListener
  implements ToggleCallback
{
  final ElderDetailView detailView;

  AddressListToggleListener(ElderDetailView paramElderDetailView)
  {
    this.detailView = paramElderDetailView;
  }

  @Override
  public void onToggle(boolean paramBoolean)
  {
    LinearLayout.LayoutParams localLayoutParams;
    int i = 0;
    if (paramBoolean)
    {
      // Expand the list to the summed height of all its rows
      int j = 0;
      // Each row is built fresh through the adapter and measured with no constraints; a row that
      // throws NullPointerException counts as 90 px. Example: rows of 80, 80 and one that throws
      // give 250, so the list is 270 px high.
      for (; i < this.detailView.memberList.size(); i++)
      {
        try
        {
          View localView = this.detailView.addressAdapter.getView(i, null, this.detailView.addressListView);
          localView.measure(0, 0);
          j += localView.getMeasuredHeight();
        }
        catch (NullPointerException localNullPointerException)
        {
          j += 90;
        }
      }
      localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, j + 20);
    }
    else
    {
      localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
    }
    this.detailView.addressListView.setLayoutParams(localLayoutParams);
  }
}

/*
 * Handles a tap on a row of the address list: the tapped elder's address and contact fields are
 * copied into the form, the toggle is set off, the list is collapsed to zero height and a toast
 * confirms the copy.
 */
package com.tech.mangotab.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tech.mangotab.elder.Elder;

class AddressItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ElderDetailView detailView;

  AddressItemClickListener(ElderDetailView paramElderDetailView)
  {
    this.detailView = paramElderDetailView;
  }

  @Override
  public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.detailView.fillFields((Elder)this.detailView.memberList.get(paramInt));
    this.detailView.addressListToggle.updateState(false);
    // A height of 0 matches the collapsed state AddressListToggleListener sets when the toggle is
    // switched off.
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
    this.detailView.addressListView.setLayoutParams(localLayoutParams);
    Toast.makeText(this.detailView.context, "信息复制成功", Toast.LENGTH_SHORT).show();
  }
}

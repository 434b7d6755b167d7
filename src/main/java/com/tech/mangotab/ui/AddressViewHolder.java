/*
 * Holds the three TextViews of one address row, so AddressInfoAdapter can refill a recycled row
 * without looking them up again.
 */
package com.tech.mangotab.ui;

import android.widget.TextView;

class AddressViewHolder
{
  public TextView addressText;
  public TextView nameText;
  public TextView phoneText;
  final ElderDetailView detailView;

  AddressViewHolder(ElderDetailView paramElderDetailView)
  {
    this.detailView = paramElderDetailView;
  }
}

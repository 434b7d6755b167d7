/*
 * Closes the detail popup when the transparent area around the form is clicked, as wired in
 * ElderDetailView.initViews.
 */
package com.tech.mangotab.ui;

import android.view.View;

class TransparentClickListener
  implements View.OnClickListener
{
  final ElderDetailView detailView;

  TransparentClickListener(ElderDetailView paramElderDetailView)
  {
    this.detailView = paramElderDetailView;
  }

  @Override
  public void onClick(View paramView)
  {
    this.detailView.dismiss();
  }
}

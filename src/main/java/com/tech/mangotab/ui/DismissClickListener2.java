/*
 * Closes the detail popup on click; ElderDetailView attaches it to the delete button.
 */
package com.tech.mangotab.ui;

import android.view.View;

class DismissClickListener2
  implements View.OnClickListener
{
  final ElderDetailView detailView;

  DismissClickListener2(ElderDetailView paramElderDetailView)
  {
    this.detailView = paramElderDetailView;
  }

  @Override
  public void onClick(View paramView)
  {
    this.detailView.dismiss();
  }
}

/*
 * Starts ElderDetailView.saveMember when the form's save button is clicked.
 */
package com.tech.mangotab.ui;

import android.view.View;

class SaveClickListener
  implements View.OnClickListener
{
  final ElderDetailView detailView;

  SaveClickListener(ElderDetailView paramElderDetailView)
  {
    this.detailView = paramElderDetailView;
  }

  @Override
  public void onClick(View paramView)
  {
    this.detailView.saveMember();
  }
}

/*
 * Receives the outcome of adding a member through ElderManager and updates the owning
 * ElderDetailView from it. On success it hides the progress bar, broadcasts the reload intent,
 * passes the elder to elderManager.addElder, toasts a confirmation and calls the dismiss listener
 * if one is set. On error it re-enables the save button that addMember disabled and shows the
 * error text.
 */
package com.tech.mangotab.ui;

import android.view.View;
import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.elder.Elder;

class AddMemberCallback
  implements ApiCallback
{
  final ElderDetailView detailView;
  private final Elder member;

  AddMemberCallback(ElderDetailView paramElderDetailView, Elder paramElder)
  {
    this.detailView = paramElderDetailView;
    this.member = paramElder;
  }

  @Override
  public void onSuccess(Object paramObject)
  {
    onAddSuccess((String)paramObject);
  }

  public void onAddSuccess(String paramString)
  {
    this.detailView.progressBar.setVisibility(View.GONE);
    this.detailView.context.sendBroadcast(this.detailView.reloadIntent);
    this.detailView.elderManager.addElder(this.member);
    Toast.makeText(this.detailView.context, "长辈信息添加成功", Toast.LENGTH_SHORT).show();
    if (this.detailView.dismissListener != null)
      this.detailView.dismissListener.actionDone();
  }

  @Override
  public void onError(String paramString)
  {
    this.detailView.saveButton.setEnabled(true);
    this.detailView.progressBar.setVisibility(View.GONE);
    Toast.makeText(this.detailView.context, paramString, Toast.LENGTH_SHORT).show();
  }
}
